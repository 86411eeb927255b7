/*
 * Builds the form for a token registration request. Each field marked with RequestParam is read by
 * reflection and put under the annotation's first key. The constructor keeps the result as a
 * string that TokenSender posts to a fixed request address. Fields other than action, token and
 * bduss keep their initial values, and the device id is taken from StatService when the object is
 * created.
 */
package com.baidu.education.push;

import com.baidu.cloudsdk.common.http.RequestParams;
import com.baidu.education.EducationApplication;
import com.baidu.mobstat.StatService;

import java.lang.reflect.Field;

/** 
* 注册推送token的请求
*/

public final class RegisterRequest{
    /**
     * 测试地址
     */
    public static String apiTestUrl = "http://test-pool.example:8111/engineering/apitest?api=/naapi/regtoken";

    @RequestParam(keys = { "action" })
    public String action = "";

    @RequestParam(keys = { "token" })
    public String token = "";

    /**
     * 设备的cuid
     */
    @RequestParam(keys = { "did" })
    public String deviceId = StatService.getCuid(EducationApplication.getInstance());

    /**
     * 设备类型
     */
    @RequestParam(keys = { "dt" })
    public String deviceType = "5";

    /**
     * 设备机型
     */
    @RequestParam(keys = { "dm" })
    public String deviceModel = "android";

    /**
     * 平台类型
     */
    @RequestParam(keys = { "p" })
    public String platform = "3";

    /**
     * 设备操作系统版本
     */
    @RequestParam(keys = { "ov" })
    public String osVersion = "4.0.3";

    /**
     * 客户端定义的app_id
     */
    @RequestParam(keys = { "aid" })
    public String appId = "3";

    /**
     * 用户端app客户端版本
     */
    @RequestParam(keys = { "av" })
    public String appVersion = "1.0.0";

    /**
     * BDUSS
     */
    @RequestParam(keys = { "bduss" })
    public String bduss = "";

    /**
     * 纬度坐标
     */
    @RequestParam(keys = { "lat" })
    public String latitude = "10.00";

    /**
     * 经度坐标
     */
    @RequestParam(keys = { "lng" })
    public String longitude = "10.00";

    protected String requestUrl;

    /**
     * 表单参数，含BDUSS，放在POST请求体中而不放进url
     */
    protected String query;

    public RegisterRequest(SignType signType, String bduss, String token, String action) {
        this.token = signType.getValue();
        this.bduss = bduss;
        this.token = token;
        this.action = action;
        requestUrl = "http://api.example/naapi/regtoken";
        // Must come after the assignments above, because toParams reads the current field values.
        // The query is fixed here, so later field changes do not reach it.
        query = toParams().toString();
    }

    private RequestParams toParams() {
        Class<RegisterRequest> clazz = RegisterRequest.class;
        // getDeclaredFields has no guaranteed order, so the order of parameters in the query is
        // not fixed. requestUrl, query and apiTestUrl lack the annotation and are skipped.
        Field[] fields = clazz.getDeclaredFields();
        RequestParams params = new RequestParams();
        if (fields == null) {
            return params;
        }
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].isAnnotationPresent(RequestParam.class)) {
                try {
                    // A null value is sent as an empty string, and a field that cannot be read is
                    // skipped silently.
                    Object value = fields[i].get(this);
                    String strVal = "";
                    if (value != null) {
                        strVal = value.toString();
                    }
                    // Only the first key is used, so a field with several keys still sends one
                    // parameter.
                    params.put(fields[i].getAnnotation(RequestParam.class).keys()[0], strVal);
                } catch (IllegalArgumentException e) {
                } catch (IllegalAccessException e) {
                }
            }
        }
        return params;
    }

    public final String getUrl() {
        return requestUrl;
    }

    public final String getQuery() {
        return query;
    }
}
