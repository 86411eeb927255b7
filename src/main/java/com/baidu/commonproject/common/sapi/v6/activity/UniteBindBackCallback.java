/*
 * Forwards the web view's back action to UniteBindActivity.goBack, which decides what going back
 * means.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

final class UniteBindBackCallback implements SapiWebView.OnBackCallback {
    final UniteBindActivity activity;

    UniteBindBackCallback(UniteBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        activity.goBack();
    }

}
