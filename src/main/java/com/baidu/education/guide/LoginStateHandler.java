/*
 * On any message, delegates to the static LoginActivity.onStateChanged with the activity it holds;
 * the message itself is never read, so only its arrival matters.
 */
package com.baidu.education.guide;

import android.os.Handler;
import android.os.Message;

final class LoginStateHandler extends Handler {

    final LoginActivity activity;

    LoginStateHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        LoginActivity.onStateChanged(activity);
    }
}
