/*
 * Adapts NetworkDao.requestString's Callback to a RequestCallback. On success it passes the status
 * and result through unchanged, and on error it passes the error code and data to onFail.
 */
package com.baidu.commonproject.base.net;

import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.base.RequestCallback;

/**
 * 以GET方式请求url，返回的字符串交给RequestCallback（同NetworkDao.requestString）
 */
public final class StringRequester {

    public final void requestString(String url, final RequestCallback callback) {
        // A new NetworkDao is created for each call.
        new NetworkDao().requestString(url, new Callback() {
            @Override
            public void onSuccess(int status, Object result) {
                callback.onSuccess(status, result);
            }

            @Override
            public void onError(int error, Object data) {
                callback.onFail(error, data);
            }
        });
    }
}
