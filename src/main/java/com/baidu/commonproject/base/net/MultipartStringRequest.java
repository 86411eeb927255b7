/*
 * A Volley request that carries upload parts. The two maps it exposes through MultipartParams feed
 * MultipartHurlStack, and the server's reply is decoded to a String and handed to the success
 * listener. Subclasses such as FormRequest supply maps of their own.
 */
package com.baidu.commonproject.base.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

//上传文件请求类
public class MultipartStringRequest extends Request implements MultipartParams {

    private final Response.Listener<String> listener;

    private Map<String, File> fileParams = new HashMap<String, File>();
    private Map<String, String> stringParams = new HashMap<String, String>();

    public MultipartStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
    }

    //文件参数
    public Map<String, File> getFileParams() {
        return fileParams;
    }

    //普通参数
    public Map<String, String> getStringParams() {
        return stringParams;
    }

    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }

    @Override
    protected void deliverResponse(Object response) {
        // parseNetworkResponse always yields a String, so this cast holds.
        String stringResponse = (String) response;
        if (listener != null) {
            listener.onResponse(stringResponse);
        }
    }

    /**
     * Returning null stops MultipartHurlStack from setting Content-Type, so the multipart entity
     * supplies that header together with its boundary.
     */
    public String getBodyContentType() {
        return null;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }

        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

}
