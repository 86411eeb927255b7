/*
 * Builds a document preview URL: the constructor fills fixed device, app and session query
 * parameters, addParam adds more, and buildUrl joins the base and the parameters' string form with
 * '?'.
 */
package com.baidu.education.circle.bbs;

import android.text.TextUtils;

import com.baidu.commonproject.CommonXApplication;
import com.baidu.commonproject.util.DeviceInfo;
import com.baidu.commonproject.base.net.RequestParams2;
import com.baidu.commonproject.common.sapi.session.SessionManager;

public final class DocPreviewUrlBuilder {

    /**
     * Default base, used unless both constructor arguments are non-empty.
     */
    private String baseUrl = "http://m.docs.example/docpreview/view/";
    private RequestParams2 params = new RequestParams2();

    public DocPreviewUrlBuilder(String baseUrl, String v) {
        params.put("deviceid", DeviceInfo.getDeviceId(CommonXApplication.getInstance()));
        params.put("devicemodel", "android");
        params.put("p", "3");
        params.put("platformver", DeviceInfo.getOsVersion());
        params.put("appid", "3");
        params.put("bduss", SessionManager.getDefaultInstance().getBduss());
        params.put("longitude", "1.0");
        params.put("latitude", "1.0");
        params.put("appver", "" + DeviceInfo.getVersionCode(CommonXApplication.getInstance()));

        // Both arguments are needed to override the default; the new base is baseUrl followed by
        // v, so "a/" and "7" give "a/7".
        if (!TextUtils.isEmpty(v) && !TextUtils.isEmpty(baseUrl)) {
            this.baseUrl = baseUrl;
            this.baseUrl += v;
        }
    }

    public final DocPreviewUrlBuilder addParam(String key, String value) {
        // Empty keys and null values are skipped, but an empty value is still added.
        if (!TextUtils.isEmpty(key) && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public final String buildUrl() {
        return baseUrl + "?" + params.toString();
    }
}
