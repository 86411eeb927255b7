package com.baidu.education.push;

/**
 * Callback pair for one request result; statusCode and result are passed on exactly as received.
 */
public interface ICallback {

    /**
     * 获取数据成功的调用
     * @param statusCode
     * @param result
     */
    public void onSuccess(int statusCode, Object result);

    /**
     * 获取数据失败的调用
     * @param statusCode
     * @param result
     */
    public void onFail(int statusCode, Object result);

}
