/*
 * Runs Volley requests over Apache HttpClient so that requests implementing MultipartParams can be
 * sent as multipart bodies; every other request takes the normal HurlStack path. For a multipart
 * request, performRequest picks an HTTP method object and, for POST and PUT, attaches file and
 * text parts through addMultipartEntity. It then copies headers, applies the request timeout and
 * executes with a new client. The response body is buffered before that client is shut down.
 * NetworkDao builds its upload queue on this stack.
 */
package com.baidu.commonproject.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpClientStack.HttpPatch;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 用于上传文件的网络访问
 */
public class MultipartHurlStack extends HurlStack {

    private static final String TAG = MultipartHurlStack.class.getSimpleName();

    @Override
    public HttpResponse performRequest(Request<?> request,
                                       Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // The choice of path depends only on the request's type; the method value is examined
        // afterwards, in the switch.
        if (!(request instanceof MultipartParams)) {
            return super.performRequest(request, additionalHeaders);
        } else {

            HttpRequestBase httpRequest = null;
            switch (request.getMethod()) {
                // Value -1 is Volley's legacy method: it sends POST when getBody returns bytes and
                // GET otherwise. Here the raw body bytes are sent, not multipart parts.
                case -1:
                    byte[] postBody = request.getBody();
                    if (postBody != null) {
                        // Prepare output. There is no need to set
                        // Content-Length explicitly as this will be calculated
                        // automatically
                        HttpPost postRequest = new HttpPost(request.getUrl());
                        httpRequest = postRequest;
                        if (request.getBodyContentType() != null) {
                            postRequest.addHeader("Content-Type",
                                    request.getBodyContentType());
                        }
                        HttpEntity entity = new ByteArrayEntity(postBody);
                        postRequest.setEntity(entity);
                    } else {
                        httpRequest = new HttpGet(request.getUrl());
                    }
                    break;
                case Request.Method.GET:
                    httpRequest = new HttpGet(request.getUrl());
                    break;
                case Request.Method.DELETE:
                    httpRequest = new HttpDelete(request.getUrl());
                    break;
                // The Content-Type header is set only when the request supplies one; otherwise the
                // header comes from the multipart entity, boundary included.
                case Request.Method.POST:
                    HttpPost postRequest = new HttpPost(request.getUrl());
                    httpRequest = postRequest;
                    if (request.getBodyContentType() != null) {
                        postRequest.addHeader("Content-Type",
                                request.getBodyContentType());
                    }

                    addMultipartEntity(postRequest, request);
                    break;
                case Request.Method.PUT:
                    HttpPut putRequest = new HttpPut(request.getUrl());
                    httpRequest = putRequest;
                    if (request.getBodyContentType() != null) {
                        putRequest.addHeader("Content-Type",
                                request.getBodyContentType());
                    }

                    addMultipartEntity(putRequest, request);
                    break;
                case Request.Method.PATCH:
                    HttpPatch patchRequest = new HttpPatch(request.getUrl());
                    httpRequest = patchRequest;

                    if (request.getBodyContentType() != null) {
                        patchRequest.addHeader("Content-Type",
                                request.getBodyContentType());
                    }

                    break;
                default:
                    throw new IllegalStateException("Unknown request method.");
            }
            // Add headers.
            addHeaders(httpRequest, additionalHeaders);
            // Request headers are applied after the additional ones, and setHeader replaces a name
            // already present, so on a clash the request's own value wins.
            addHeaders(httpRequest, request.getHeaders());

            // Set network timeout
            final HttpParams httpParams = httpRequest.getParams();
            // Only the socket read timeout comes from the request; a value of -1 leaves the client
            // default in place, and no connect timeout is set here.
            int timeoutMs = request.getTimeoutMs();
            if (timeoutMs != -1) {
                HttpConnectionParams.setSoTimeout(httpParams, timeoutMs);
            }

            // A new client for each call shares no connections with other calls, and the shutdown
            // in the finally block closes whatever this call opened.
            HttpClient httpclient = new DefaultHttpClient(httpParams);
            try {
                HttpResponse response = httpclient.execute(httpRequest);
                HttpEntity responseEntity = response.getEntity();
                if (responseEntity != null) {
                    // The body is read into memory before the finally block shuts down the
                    // connection manager; without this copy the caller would receive an entity
                    // whose stream is already closed.
                    response.setEntity(new BufferedHttpEntity(responseEntity));
                }
                return response;
            } finally {
                httpclient.getConnectionManager().shutdown();
            }
        }
    }

    /**
     * Builds the multipart body from the request's two maps: each file becomes a file part and
     * each string a text part, both named by their map key. Both maps are iterated directly, so
     * neither may be null.
     */
    private static void addMultipartEntity(
            HttpEntityEnclosingRequestBase request, Request<?> myrequest) {
        if (myrequest instanceof MultipartParams) {
            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            // Browser-compatible mode writes minimal headers for each part, the way browsers
            // submit HTML form uploads.
            builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            Map<String, File> fileParams = ((MultipartParams) myrequest)
                    .getFileParams();
            for (Map.Entry<String, File> entry : fileParams.entrySet()) {
                FileBody fb = new FileBody(entry.getValue());
                builder.addPart(entry.getKey(), fb);
            }
            Map<String, String> stringParams = ((MultipartParams) myrequest)
                    .getStringParams();
            // Text parts are declared as UTF-8 plain text, so non-ASCII values are encoded the
            // same way on every device.
            ContentType contentType = ContentType.create("text/plain", "UTF-8");
            for (Map.Entry<String, String> entry : stringParams.entrySet()) {
                StringBody sb = null;
                // A value that StringBody rejects, such as null, is logged and its field skipped,
                // while the remaining fields are still added.
                try {
                    sb = new StringBody(entry.getValue(), contentType);
                    builder.addPart(entry.getKey(), sb);

                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }

            }
            request.setEntity(builder.build());
        }
    }

    /**
     * Each name is set with setHeader, so a later map holding the same name replaces the earlier
     * value instead of adding a second header.
     */
    private static void addHeaders(HttpUriRequest httpRequest,
                                   Map<String, String> headers) {
        for (String key : headers.keySet()) {
            httpRequest.setHeader(key, headers.get(key));
        }
    }
}
