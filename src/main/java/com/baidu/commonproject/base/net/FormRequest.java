/*
 * A multipart POST request whose file and text parts are the maps given at construction.
 * Overriding both getters makes MultipartHurlStack read these maps instead of the empty ones the
 * parent class creates.
 */
package com.baidu.commonproject.base.net;

import com.android.volley.Request;
import com.android.volley.Response;

import java.io.File;
import java.util.Map;

/**
 * 上传请求类
 */
final class FormRequest extends MultipartStringRequest {

    final Map fileParams2;
    final Map stringParams2;

    FormRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Map files, Map params) {
        super(Request.Method.POST, url, listener, errorListener);
        this.fileParams2 = files;
        this.stringParams2 = params;
    }

    //返回上传接口文件参数
    public Map<String, File> getFileParams() {
        return fileParams2;
    }

    //返回文件接口的String类型的参数
    public Map<String, String> getStringParams() {
        return stringParams2;
    }

}
