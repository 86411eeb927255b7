/*
 * A two-way outcome callback in which both methods pass an int and a result object.
 */
package com.baidu.commonproject.base;

/**
 * 请求结果的回调（成功/失败）
 */
public interface RequestCallback {

    void onSuccess(int action, Object result);

    void onFail(int action, Object result);
}
