/*
 * Lets the detail page catch in-app links: URLs starting with the app prefix go to
 * BbsDetailFragment.handleUrl, whose answer decides interception; all other URLs, and null, load
 * normally.
 */
package com.baidu.education.circle.bbs;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class  AppSchemeWebViewClient extends WebViewClient{
    final BbsDetailFragment host;
    AppSchemeWebViewClient(BbsDetailFragment fragment){
        this.host=fragment;
    }
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        if(url!=null &&
                url.startsWith("http://app.example/#/")){
            return host.handleUrl(url);
        }
        return false;
    }
}
