/*
 * Handles the back action of the social login web view. It steps back through the web view's
 * history while any page remains, and finishes SocialLoginActivity only when there is nothing left
 * to return to.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

final class SocialLoginBackCallback implements SapiWebView.OnBackCallback {
    final SocialLoginActivity activity;
    final SapiWebView webView;

    SocialLoginBackCallback(SocialLoginActivity activity, SapiWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final void onBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        activity.finish();
    }
}
