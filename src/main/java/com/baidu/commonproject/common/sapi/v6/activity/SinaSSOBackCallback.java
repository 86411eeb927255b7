/*
 * Unlike the other back callbacks, this finishes SinaSSOLoginActivity directly on back instead of
 * calling goBackOrFinish.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

final class SinaSSOBackCallback implements SapiWebView.OnBackCallback {
    final SinaSSOLoginActivity activity;

    SinaSSOBackCallback(SinaSSOLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        activity.finish();
    }
}
