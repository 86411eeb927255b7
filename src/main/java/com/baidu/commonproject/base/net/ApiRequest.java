/*
 * Builds API request URLs from a fixed base address joined with an endpoint path, plus a
 * RequestParams2 map that can be pre-filled with device, session and screen values. NetworkDao
 * reads it in three ways. buildUrl puts every parameter in the query string for GET. getBaseUrl
 * and getQuery keep address and parameters apart for POST. buildCommonUrl and getParams serve
 * uploads. addParam returns the same object, so extra parameters can be chained after the
 * constructor.
 */
package com.baidu.commonproject.base.net;

import android.text.TextUtils;

import com.baidu.commonproject.CommonXApplication;
import com.baidu.commonproject.util.DeviceInfo;
import com.baidu.commonproject.common.sapi.session.SessionManager;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 请求封装，存储Url地址和参数
 */
public final class ApiRequest {
    /**
     * The endpoint given to a constructor is appended with no separator, so it must bring its own
     * leading slash if one is needed; a null or empty endpoint leaves this address as it is.
     */
    private String baseUrl = "http://api.example";
    private RequestParams2 params;

    public ApiRequest(String api) {
        params = new RequestParams2();
        addCommonParams();
        if(!TextUtils.isEmpty(api)) {
            baseUrl = baseUrl + api;
        }
    }

    /**
     * Passing false skips addCommonParams, so the request starts with an empty map and carries
     * only what addParam adds later.
     */
    public ApiRequest(boolean dynamic,String api) {
        params = new RequestParams2();
        if(dynamic) {
            addCommonParams();
        }
        if(!TextUtils.isEmpty(api)) {
            baseUrl = baseUrl + api;
        }
    }

    /**
     * Values are read once, when the object is built, so a session token that changes later is not
     * seen by an existing request; longitude and latitude are always the fixed string 1.0.
     */
    private void addCommonParams() {
        params.put("deviceid", DeviceInfo.getDeviceId(CommonXApplication.getInstance()));
        params.put("devicemodel","android");

        params.put("p","3");
        params.put("platformver",DeviceInfo.getOsVersion());
        params.put("appid","3");
        params.put("bduss", SessionManager.getDefaultInstance().getBduss());
        params.put("longitude","1.0");
        params.put("latitude","1.0");
        params.put("appver", ""+DeviceInfo.getVersionCode(CommonXApplication.getInstance()));

        params.put("sw", ""+DeviceInfo.getScreenWidth(CommonXApplication.getInstance()));
        params.put("sh", ""+DeviceInfo.getScreenHeight(CommonXApplication.getInstance()));
        params.put("dpi", ""+DeviceInfo.getDensity(CommonXApplication.getInstance()));
    }

    public final ApiRequest addParam(String key, String value) {
        // A null or empty key and a null value are ignored silently, but an empty value is kept;
        // this is returned either way so calls can be chained.
        if (!TextUtils.isEmpty(key) && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public final String buildUrl() {
        return baseUrl + "?" + params.toString();
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Rebuilds the common parameters in a separate map, so params is not changed. This URL has no
     * dpi entry and none of the values added through addParam; uploadFiles sends those as form
     * fields instead.
     */
    public final String buildCommonUrl() {
        RequestParams2 tempParams = new RequestParams2();
        tempParams.put("deviceid", DeviceInfo.getDeviceId(CommonXApplication.getInstance()));
        tempParams.put("devicemodel","android");

        tempParams.put("p","3");
        tempParams.put("platformver",DeviceInfo.getOsVersion());
        tempParams.put("appid","3");
        tempParams.put("bduss", SessionManager.getDefaultInstance().getBduss());
        tempParams.put("longitude","1.0");
        tempParams.put("latitude","1.0");
        tempParams.put("appver", ""+DeviceInfo.getVersionCode(CommonXApplication.getInstance()));

        tempParams.put("sw", ""+DeviceInfo.getScreenWidth(CommonXApplication.getInstance()));
        tempParams.put("sh", ""+DeviceInfo.getScreenHeight(CommonXApplication.getInstance()));

        return baseUrl + "?" + tempParams.toString();
    }

    public final String getQuery() {
        return params.toString();
    }

    /**
     * uploadFiles sends the entries of this map as the multipart text fields.
     */
    public final ConcurrentHashMap<String,String> getParams() {
        return params.getParamMap();
    }
}
