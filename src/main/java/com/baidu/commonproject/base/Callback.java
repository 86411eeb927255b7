package com.baidu.commonproject.base;

/**
 * 网络请求的回调
 */
public interface Callback {

    /**
     * 请求成功
     * @param status
     * @param result
     */
    void onSuccess(int status, Object result);

    /**
     * 请求失败
     * @param error
     * @param data
     */
    void onError(int error, Object data);
}
