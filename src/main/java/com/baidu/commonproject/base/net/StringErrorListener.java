/*
 * Passes a failure of a string request on to Callback.onError. The code is the HTTP status when a
 * network response exists, and -1 otherwise, for example on a timeout. The VolleyError, which may
 * be null, is passed as the data. With no callback, the error goes unreported.
 */
package com.baidu.commonproject.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.commonproject.base.Callback;

final class StringErrorListener implements Response.ErrorListener {
    final Callback callback;
    final String url;

    StringErrorListener(Callback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (callback != null) {
            if (error != null && error.networkResponse != null) {
                callback.onError(error.networkResponse.statusCode, error);
            } else {
                callback.onError(-1, error);
                String message = "error is null called by :" + callback.getClass().getName() + " for url:" + url;
            }
        } else {
            String message = "callback is null for url:" + url;
        }
    }
}
