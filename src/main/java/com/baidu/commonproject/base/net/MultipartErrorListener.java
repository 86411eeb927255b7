/*
 * Passes an upload failure on to Callback.onError. When Volley has a network response, its HTTP
 * status code becomes the error code. Otherwise, for example on a timeout or with no connection,
 * the code is -1. The VolleyError itself, which may be null, is passed as the data.
 */
package com.baidu.commonproject.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.commonproject.base.Callback;

final class MultipartErrorListener implements Response.ErrorListener {
    final Callback callback;
    final String url;

    MultipartErrorListener(Callback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // 失败后调用error
        if (callback != null) {
            if (error != null && error.networkResponse != null) {
                // 调用Callback的失败
                callback.onError(error.networkResponse.statusCode, error);
            } else {
                callback.onError(-1, error);
                String message = "error is null called by :" + callback.getClass().getName() + " for url:" + url;
            }
        }
    }
}
