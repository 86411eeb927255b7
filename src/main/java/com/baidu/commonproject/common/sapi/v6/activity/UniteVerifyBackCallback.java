/*
 * Forwards the web view's back action to UniteVerifyActivity.goBack, which decides what going back
 * means.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

final class UniteVerifyBackCallback implements SapiWebView.OnBackCallback {
    final UniteVerifyActivity activity;

    UniteVerifyBackCallback(UniteVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        activity.goBack();
    }

}
