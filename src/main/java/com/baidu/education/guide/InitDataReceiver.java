package com.baidu.education.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * WelcomeActivity registers this for the init_data action. The action is still checked again on
 * receipt.
 */
final class InitDataReceiver extends BroadcastReceiver {

    final WelcomeActivity activity;


    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // only the first init broadcast is handled; the next step runs after a short delay
        if ("init_data".equals(action) && !activity.dataReceived) {
            activity.dataReceived = true;
            // The handler belongs to the activity, so the task runs on its thread 1000 ms after
            // the first broadcast.
            activity.delayHandler.postDelayed(new InitDataRunnable(this), 1000L);
        }
    }

    InitDataReceiver(WelcomeActivity activity) {
        this.activity = activity;
    }
}
