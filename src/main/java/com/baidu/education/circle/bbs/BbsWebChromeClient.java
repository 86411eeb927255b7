/*
 * Turns JavaScript prompt() calls from the thread page into native actions. The message is
 * URL-decoded JSON with an "action" name and an optional "args" object, and the prompt's default
 * value is passed as the callback value that dispatchAction may store.
 */
package com.baidu.education.circle.bbs;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.education.cache.MiscUtils;

import java.net.URLDecoder;

import org.json.JSONObject;

final class BbsWebChromeClient extends WebChromeClient {

    final BbsDetailFragment fragment;

    BbsWebChromeClient(BbsDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message,
        String defaultValue, JsPromptResult result) {
        // Prompts from pages that fail the URL check are cancelled and reported as handled, so no
        // action runs.
        if (url == null || !MiscUtils.isValidCourseUrl(url)) {
            result.cancel();
            return true;
        }
        try {
            JSONObject obj = new JSONObject(URLDecoder.decode(message));
            String jsMethodName = obj.getString("action");

            JSONObject jsonObject = obj.optJSONObject("args");
            fragment.dispatchAction(jsMethodName, jsonObject, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The prompt is confirmed even when parsing fails, so the page's prompt() call returns;
        // returning true means no dialog is shown.
        result.confirm();
        return true;
    }
}
