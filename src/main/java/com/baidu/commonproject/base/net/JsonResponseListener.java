/*
 * Parses Volley's string response into a JSONObject. A successful parse calls onSuccess with
 * status 1, and a JSONException calls onError with -1 and its message. uploadFiles uses it without
 * ResultDispatcher, so the callback runs on Volley's delivery thread.
 */
package com.baidu.commonproject.base.net;

import com.android.volley.Response;
import com.baidu.commonproject.base.Callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络访问后Response内容监听
 */
final class JsonResponseListener implements Response.Listener<String> {
    final Callback callback;

    JsonResponseListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(String response) {
        if (callback != null) {
            try {
                JSONObject jObject = new JSONObject(response);
                callback.onSuccess(1, jObject);
            }catch (JSONException e) {
                e.printStackTrace();
                callback.onError(-1,e.getMessage());
            }
        }
    }
}
