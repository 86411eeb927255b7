/*
 * Closes the guide activity it holds on every broadcast delivered to it; the intent is never
 * inspected, so the filter it is registered with decides when.
 */
package com.baidu.education.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class GuideFinishReceiver extends BroadcastReceiver {

    final GuideActivity activity;

    GuideFinishReceiver(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
