/*
 * Finishes the registration activity given at construction when the web view reports that it is
 * finished.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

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
