/*
 * Closes LoginActivity when the SapiWebView reports that its flow has finished, without setting a
 * result or touching the session.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

final class LoginFinishCallback implements SapiWebView.OnFinishCallback {
    final LoginActivity activity;

    LoginFinishCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onFinish() {
        this.activity.finish();
    }
}
