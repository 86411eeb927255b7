/*
 * Holds request parameters in a concurrent map and renders them as a form-encoded string. Null
 * keys or values are skipped because ConcurrentHashMap rejects nulls.
 */
package com.baidu.commonproject.base.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 请求参数，toString()为UTF-8编码的 k1=v1&k2=v2
 */
public class RequestParams2 {
    private final ConcurrentHashMap<String, String> paramMap = new ConcurrentHashMap<String, String>();

    public RequestParams2() {
    }

    /**
     * 加入参数，key或value为null时忽略（未登录时bduss为null）
     * @param key
     * @param value
     */
    public void put(String key, String value) {
        if (key != null && value != null) {
            paramMap.put(key, value);
        }
    }

    public ConcurrentHashMap<String, String> getParamMap() {
        return paramMap;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        try {
            // Pairs follow the map's iteration order, not insertion order. Each key and value is
            // percent-encoded, so the key "a b" with the value "x&y" becomes a+b=x%26y.
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                if (result.length() > 0) {
                    result.append('&');
                }
                result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                result.append('=');
                result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this path is not expected to
            // run.
            throw new RuntimeException(e);
        }
        return result.toString();
    }
}
