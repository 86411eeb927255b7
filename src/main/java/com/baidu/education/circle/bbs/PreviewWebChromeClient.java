/*
 * Bridges page JavaScript prompt() calls to BBSPreviewActivity: the message is URL-decoded JSON
 * whose "action" is passed to onPageState. Parse failures are printed and ignored. The prompt is
 * always confirmed and true returned, so WebView shows no prompt dialog. Alerts keep default
 * handling.
 */
package com.baidu.education.circle.bbs;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.net.URLDecoder;

import org.json.JSONObject;

final class PreviewWebChromeClient extends WebChromeClient {
    final BBSPreviewActivity activity;
    PreviewWebChromeClient(BBSPreviewActivity activity){
        this.activity=activity;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        try {
            // getString and getJSONObject throw when a key is missing, so a message without "args"
            // never reaches onPageState.
            JSONObject promptObject = new JSONObject(URLDecoder.decode(message));
            String action = promptObject.getString("action");
            JSONObject params = promptObject.getJSONObject("args");
            activity.onPageState(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
        result.confirm();
        return true;
    }

}
