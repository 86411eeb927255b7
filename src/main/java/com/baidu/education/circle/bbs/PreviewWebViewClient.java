/*
 * Keeps every navigation inside the same WebView: each URL is loaded explicitly into view, and
 * returning true cancels the original load.
 */
package com.baidu.education.circle.bbs;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PreviewWebViewClient extends WebViewClient {
    final BBSPreviewActivity activity;
    PreviewWebViewClient(BBSPreviewActivity activity){
        this.activity=activity;
    }
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
