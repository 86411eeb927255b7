/*
 * Closes the login activity whenever the SDK web view signals that its flow has finished.
 */
package com.baidu.education.guide;

import com.baidu.sapi2.SapiWebView;

final class LoginFinishCallback implements SapiWebView.OnFinishCallback {

    final LoginActivity activity;

    LoginFinishCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.finish();
    }
}
