/*
 * Closes the registration activity whenever the SDK web view signals that its flow has finished.
 */
package com.baidu.education.guide;

import com.baidu.sapi2.SapiWebView;

final class RegisterFinishCallback implements SapiWebView.OnFinishCallback {

    final RegisterActivity activity;

    RegisterFinishCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.finish();
    }
}
