/*
 * Lets code that holds only a Handler trigger a state refresh of the LoginActivity it was built
 * with. Sending an empty message is enough, and the call runs on the looper of the thread that
 * created the handler.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.os.Handler;
import android.os.Message;

final class LoginRefreshHandler extends Handler {
    final LoginActivity activity;

    LoginRefreshHandler(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    /**
     * Every message, whatever its what, calls LoginActivity.onStateChanged on this activity.
     */
    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        LoginActivity.onStateChanged(this.activity);
    }
}
