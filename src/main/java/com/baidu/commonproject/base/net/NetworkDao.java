/*
 * Sends HTTP requests through two Volley queues that every instance shares: a normal queue for
 * GET, POST and plain string requests, and an upload queue built on MultipartHurlStack. get, post
 * and request go through sendRequest. It may reroute through a WAP proxy and wraps the callback in
 * ResultDispatcher, so results run on TaskScheduler's pool. requestString hands back raw text
 * through the string listeners, and uploadFiles sends files and parses the reply as JSON. Every
 * request gets the same tag, so the queue can cancel them together.
 */
package com.baidu.commonproject.base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.baidu.commonproject.CommonXApplication;
import com.baidu.commonproject.base.Callback;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络请求访问的封装
 */
public final class NetworkDao  {
    String tag = "NetworkDao"; //此类在请求队列中的Tag
    private static RequestQueue requestQueue; //请求队列(下载的请求队列)
    private static RequestQueue multipartQueue; //上传 专用的请求队列
    private Boolean shouldCache = false; //请求是否缓存
    private String baseUrl = "";

    /**
     * 初始化
     */
    public  NetworkDao() {
        // The queues are static, so only the first construction, or one after either queue is
        // still null, builds them.
        if (requestQueue == null || multipartQueue == null) {
            requestQueue = Volley.newRequestQueue(CommonXApplication.getInstance());
            multipartQueue = Volley.newRequestQueue(CommonXApplication.getInstance(), new MultipartHurlStack());
        }
    }

    /**
     * 向Volley请求队列发送请求，wap网络下经代理访问
     * @param url
     * @param query
     * @param callback
     */
    private void sendRequest(String url, String query, Callback callback) {
        String logtag = "url = " + url;
        ResultDispatcher dispatcher = new ResultDispatcher(callback);
        String proxyHost = null;
        // Lower-cased extra info of the active network, such as its access point name, is matched
        // by prefix to choose a proxy host. Other networks, or no active network, leave proxyHost
        // null and the URL unchanged.
        NetworkInfo ni = ((ConnectivityManager)CommonXApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (ni != null && ni.getExtraInfo() != null){
            String s = ni.getExtraInfo().toLowerCase(Locale.getDefault());
            if (s != null) {
                if (s.startsWith("cmwap") || s.startsWith("uniwap") || s.startsWith("3gwap")) {
                    proxyHost = "10.0.0.172";
                } else if (s.startsWith("ctwap")) {
                    proxyHost = "10.0.0.200";
                }
            }
        }

        String formattedUrl = url;
        if (proxyHost != null) {
            logtag = "getConnection proxy is [" + proxyHost + "]";
            int pos = url.indexOf('/', 7);
            formattedUrl = "http://" + proxyHost + (pos < 0 ? "" : formattedUrl.substring(pos));
        }
        CallbackRequest request;
        // get and request pass a null query here and post passes the encoded parameters; that
        // alone decides which CallbackRequest constructor is used.
        if(query == null) {
            request = new CallbackRequest(formattedUrl, dispatcher);
        } else {
            request = new CallbackRequest(formattedUrl, query, dispatcher);
        }

        if (proxyHost != null) {
            try {
                Map<String, String> headers = request.getHeaders();
                String host = null;
                if (!TextUtils.isEmpty(url)) {
                    // The original host is sent in X-Online-Host so the proxy can reach the real
                    // destination. It is cut out with the same index-7 rule: for host h and path
                    // /p, the header value is h.
                    int pos = url.indexOf('/', 7);
                    host = (pos < 0 ? url.substring(7) : url.substring(7, pos));
                }
                headers.put("X-Online-Host", host);
            }catch (AuthFailureError e){
                e.getMessage();
            }
        }
        request.setTag(tag);
        // shouldCache is false for every request sent from here, so Volley neither stores nor
        // reads cached replies.
        request.setShouldCache(shouldCache);
        requestQueue.add(request);
    }



    /**
     * 使用ApiRequest这个封装类加入请求
     * @param apiRequest
     * @param callback
     */
    public final void get(ApiRequest apiRequest, Callback callback) {
        if(apiRequest == null || callback == null) {
            return ;
        }
        // The whole parameter map travels in the URL's query string.
        sendRequest(apiRequest.buildUrl(), null, callback);
    }

    /**
     * 使用ApiRequest通过post方式提交
     * @param request
     * @param callback
     */
    public final void post(ApiRequest request, Callback callback) {
        if(request == null || callback == null) {
            return ;
        }
        // The address and the parameter string are passed separately, so the parameters are not
        // part of the URL.
        sendRequest(request.getBaseUrl(), request.getQuery(), callback);
    }

    /**
     * 使用url返回string类型的内容
     * @param url
     * @param callback
     */
    public final void requestString(String url, Callback callback) {
        // Unlike sendRequest, this path has no proxy handling and no ResultDispatcher, so the
        // callback gets the raw text on Volley's delivery thread.
        StringResponseListener successListener = new StringResponseListener(callback, url);
        StringErrorListener errorListener = new StringErrorListener(callback, url);
        StringRequest request = new StringRequest(url, successListener, errorListener);
        request.setTag(tag);
        request.setShouldCache(shouldCache);
        requestQueue.add(request);
    }

    /**
     * 以POST方式提交query，返回string类型的内容
     * @param url
     * @param query 表单内容
     * @param callback
     */
    public final void requestString(String url, final String query, Callback callback) {
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new StringResponseListener(callback, url), new StringErrorListener(callback, url)) {
            @Override
            public byte[] getBody() {
                // The query is encoded with the platform default charset and sent as the POST body
                // under Volley's default form content type.
                return query.getBytes();
            }
        };
        request.setTag(tag);
        request.setShouldCache(shouldCache);
        requestQueue.add(request);
    }

    /**
     * 使用url发送请求
     * @param url
     * @param callback
     */
    public final  void request(String url, Callback callback) {
        sendRequest(url,null, callback);
    }

    /**
     * 使用ApiRequest对象上传文件
     * @param files
     * @param apiRequest
     * @param callback
     */
    @SuppressWarnings("unchecked")
    public final void uploadFiles(Map<String, File> files, ApiRequest apiRequest, Callback callback) {
        if(apiRequest == null || callback == null) {
            return ;
        }

        // The common parameters ride in the URL, while the request's parameter map is sent as
        // multipart text fields.
        String url = apiRequest.buildCommonUrl();
        ConcurrentHashMap<String, String> stringParams = apiRequest.getParams();

        if (url == null || callback == null)
            return;

        Response.Listener<String> successListener = new JsonResponseListener(callback);
        MultipartErrorListener errorListener = new MultipartErrorListener(callback, url);

        Request<String> request = new FormRequest(url, successListener, errorListener, files, stringParams);

        // Only the upload queue runs on MultipartHurlStack, which turns the FormRequest maps into
        // a multipart body.
        multipartQueue.add(request);
    }
}
