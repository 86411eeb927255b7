/*
 * Passes the raw response text unchanged to Callback.onSuccess with status 1, on the thread Volley
 * delivers results on. With a null callback the response is dropped.
 */
package com.baidu.commonproject.base.net;

import com.android.volley.Response;
import com.baidu.commonproject.base.Callback;

/**
 * 将Response返回的字符串内容交给Callback
 */
final class StringResponseListener implements Response.Listener<String> {
    final Callback callback;
    final String url;

    StringResponseListener(Callback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public final void onResponse(String response) {
        if (callback != null) {
            // 调用Callback的成功
            callback.onSuccess(1, response);
        }else {
            String message = "callback is null for url:" + url;
        }
    }
}
