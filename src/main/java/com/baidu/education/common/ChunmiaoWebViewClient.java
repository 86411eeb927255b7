/*
 * A web view client that sends every navigation through CommonWebViewActivity.handleUrl; when that
 * returns true, the WebView does not load the URL itself.
 */
package com.baidu.education.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ChunmiaoWebViewClient extends WebViewClient {
    final CommonWebViewActivity activity;

    ChunmiaoWebViewClient(final CommonWebViewActivity activityArg) {
        this.activity = activityArg;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        return CommonWebViewActivity.handleUrl(url);
    }
}
