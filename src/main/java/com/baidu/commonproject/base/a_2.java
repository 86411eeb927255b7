package com.baidu.commonproject.base;

/**
 * 与RequestCallback相同的回调（字符串请求使用）
 */
public interface a_2 extends RequestCallback {
}
