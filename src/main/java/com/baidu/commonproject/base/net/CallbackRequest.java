/*
 * A Volley request that parses the response body as a JSON object and reports the outcome to a
 * Callback. The url-only constructor sends GET with no body, and the query constructor sends POST
 * with the query string as the UTF-8 body. After parsing, Volley calls either deliverResponse or
 * deliverError.
 */
package com.baidu.commonproject.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.baidu.commonproject.base.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 返回JSONObject的请求：GET（只有url）或POST（query为表单内容），结果交给Callback
 */
final class CallbackRequest extends Request<JSONObject> {
    private final Callback callback;
    private final String query;
    private final Map<String, String> headers = new HashMap<String, String>();

    CallbackRequest(String url, Callback callback) {
        super(Method.GET, url, null);
        this.callback = callback;
        this.query = null;
    }

    CallbackRequest(String url, String query, Callback callback) {
        super(Method.POST, url, null);
        this.callback = callback;
        this.query = query;
    }

    //可以写入的请求头（wap代理时加入X-Online-Host）
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Returns the live map, not a copy; it starts empty and nothing in this class adds to it.
        return headers;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A null body makes Volley send none, which is the GET case and also the fallback if UTF-8
        // encoding fails.
        if (query == null) {
            return null;
        }
        try {
            return query.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    //不是JSONObject的返回作为错误处理
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header and defaults to UTF-8, and the cache
            // headers are parsed so that Volley's cache can store the response.
            String str = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new JSONObject(str), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Success always reports status 1, not the HTTP status code.
        callback.onSuccess(1, response);
    }

    @Override
    public void deliverError(VolleyError error) {
        // Errors report the HTTP status when a response arrived, or -1 when none did (for example,
        // on a timeout), and pass the VolleyError itself as the data.
        callback.onError(error.networkResponse != null ? error.networkResponse.statusCode : -1, error);
    }
}
