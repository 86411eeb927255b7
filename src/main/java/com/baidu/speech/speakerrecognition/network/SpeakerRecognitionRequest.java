/*
 * Builds and sends one upload package. post() turns RequestParams into a JSON parameter block and
 * gzips it. The first two gzip bytes are replaced, and the block is framed with the audio data as
 * a multipart body. post() then starts an HttpRequestTask thread. That thread runs the HTTP POST
 * and parses the JSON reply into a ResponsePackage or an ErrorDetail. It reports a result code to
 * the handler given to the constructor, the schedule handler in RequestScheduler. Codes from
 * verify requests are shifted by 100. cancel() sets a flag checked before the thread starts and
 * aborts a running POST, which also silences any later report.
 */
package com.baidu.speech.speakerrecognition.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.baidu.android.common.net.ConnectManager;
import com.baidu.android.common.net.ProxyHttpClient;
import com.baidu.speech.speakerrecognition.publicutility.SpeechLogger;
import com.baidu.speech.speakerrecognition.utility.CommonUtils;
import com.baidu.speech.speakerrecognition.utility.Device;
import com.baidu.speech.speakerrecognition.utility.SpeechConstants;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents a request to server
 * It can be posted to a thread and post the result
 */
public class SpeakerRecognitionRequest {

    private Context mContext;
    /**
     * Same boundary string for the multipart separators and the Content-Type header; the two must
     * match.
     */
    private static final String BOUNDARY = "--BD**VR++LIB";
    private Handler mRequestHandler;
    RequestParams mRequestParams;
    private HttpRequestTask mHttpRequestTask;
    /**
     * Set by cancel(); post() reads it so a request cancelled before posting never starts its
     * thread.
     */
    private boolean isCanceled = false;

    public SpeakerRecognitionRequest(Context context, RequestParams params, Handler handler) {
        mContext = context;
        mRequestParams = params;
        mRequestHandler = handler;
    }

    public void cancel() {
        isCanceled = true;
        if (mHttpRequestTask != null) mHttpRequestTask.cancel();
    }

    public RequestParams getRequestParams() {
        return mRequestParams;
    }


    /**
     * Short keys of the JSON parameter block sent in the first multipart part.
     */
    private static final String PARAM_PRODUCT_ID = "pdt";
    private static final String PARAM_PLATFORM = "pfm";
    private static final String PARAM_VERSION = "ver";
    private static final String PARAM_USER_ID = "user";
    private static final String PARAM_DEVICE_ID = "uid";
    private static final String PARAM_TEXT = "txt";
    private static final String PARAM_SESSION_ID = "sid";
    private static final String PARAM_SERIAL_NUMBER = "glb";
    private static final String PARAM_INDEX = "idx";
    private static final String PARAM_PROTOCOL = "ptc";
    private static final String PARAM_FUNCTION = "fun";
    private static final String PARAM_RETURN_TYPE = "rtn";

    @SuppressLint("NewApi")
    public void post() {
        JSONObject jsonParam = new JSONObject();
        try {
            // Math.abs is used because a negative index marks the last package, so a package
            // indexed -1 is both first and last and still carries the header fields.
            if (Math.abs(mRequestParams.packageIndex) == 1) {
                // first package, send general information in any case
                String platform = CommonUtils.generatePlatformString();
                StringBuilder pfm = new StringBuilder(String.valueOf(platform));
                // Appends "&1" when on Wi-Fi and "&3" otherwise to the platform string.
                pfm.append(CommonUtils.isUsingWifi(mContext) ? "&1" : "&3");
                jsonParam.put(PARAM_PLATFORM, pfm.toString());
                jsonParam.put(PARAM_VERSION, "A1.0.0" + "-10910" + "+");
                jsonParam.put(PARAM_USER_ID, mRequestParams.userID);
                jsonParam.put(PARAM_DEVICE_ID, Device.getDeviceID(mContext));
                // Session ID is sent only for sign-up requests, and only with the first package.
                if (!mRequestParams.isVerifyRequest) {
                    jsonParam.put(PARAM_SESSION_ID, mRequestParams.sessionID);
                }
            }
            jsonParam.put(PARAM_PRODUCT_ID, mRequestParams.productID);
            if (mRequestParams.isVerifyRequest) {
                jsonParam.put(PARAM_SERIAL_NUMBER, mRequestParams.serialNumber);
            } else {
                // Sign-up prefixes the sentence index to the serial number, e.g. sentenceIndex 2
                // and serialNumber "abc" give "2abc"; verify sends the serial number unchanged.
                jsonParam.put(PARAM_SERIAL_NUMBER, String.valueOf(mRequestParams.sentenceIndex) + mRequestParams.serialNumber);
            }
            jsonParam.put(PARAM_INDEX, mRequestParams.packageIndex);
            jsonParam.put(PARAM_TEXT, mRequestParams.text);
            if (mRequestParams.isVerifyRequest) {
                // Verify requests add a protocol field and a different function value than
                // sign-up; both are sent as strings.
                jsonParam.put(PARAM_PROTOCOL, String.valueOf(1001));
                jsonParam.put(PARAM_FUNCTION, String.valueOf(0));
            } else {
                jsonParam.put(PARAM_FUNCTION, String.valueOf(805306368));
            }
            jsonParam.put(PARAM_RETURN_TYPE, "json");
        } catch (JSONException e) {
            // A JSONException is only printed; the request still goes out with whatever fields
            // were put before it.
            e.printStackTrace();
        }

        String str = jsonParam.toString();
        SpeechLogger.logD("request params: " + str);
        // The gzipped JSON is written as raw bytes into the first part, after which its first two
        // bytes are overwritten.
        byte[] gzippedParams = CommonUtils.gZip(str.getBytes());
        // overwrite the gzip magic bytes
        gzippedParams[0] = 'u';
        gzippedParams[1] = '{';

        // construct the body
        StringBuilder str1 = new StringBuilder("\r\n");
        str1.append("--");
        str1.append(BOUNDARY);
        str1.append("\r\n");
        byte[] str1Bytes = str1.toString().getBytes();
        StringBuilder str3 = new StringBuilder("\r\n");
        str3.append("--");
        str3.append(BOUNDARY);
        str3.append("--");
        str3.append("\r\n");
        byte[] str3Bytes = str3.toString().getBytes();

        // Capacity is exact: the opening separator appears twice, before the parameters and before
        // the audio, plus the closing separator.
        int totalLength = str1Bytes.length*2 + gzippedParams.length + str3Bytes.length + mRequestParams.data.length;
        ByteArrayBuffer buffer = new ByteArrayBuffer(totalLength);
        buffer.append(str1Bytes, 0, str1Bytes.length);
        //add gzip params part
        if (gzippedParams != null) {
            buffer.append(gzippedParams, 0, gzippedParams.length);
        }
        // add audio data part
        buffer.append(str1Bytes, 0, str1Bytes.length);
        buffer.append(mRequestParams.data, 0, mRequestParams.data.length);
        buffer.append(str3Bytes, 0, str3Bytes.length);

        ByteArrayEntity entity = new ByteArrayEntity(buffer.toByteArray());
        entity.setContentType("multipart/form-data; boundary=" + BOUNDARY);


        // The task is created even when cancelled, but is started only if isCanceled is still
        // false.
        mHttpRequestTask = new HttpRequestTask(mContext, entity, mRequestHandler);
        if (!isCanceled) {
            // only start the http request task when it hasn't been canceled.
            mHttpRequestTask.start();
        }
    }


    /**
     * Worker thread that performs one POST. request() returns 2100–2104, a raw non-200 HTTP
     * status, or NETWORK_REQUEST_ABORTED. run() maps that code to a message for the schedule
     * handler.
     */
    class HttpRequestTask extends Thread {

        private static final String KEY_ERROR_MSG = "error";
        private static final String KEY_INDEX = "idx";
        private static final String KEY_SN = "sn";
        private static final String KEY_ERROR_NO = "err_no";
        private static final String KEY_SPEAKER_VERIFY = "spk_recog";
        private static final String KEY_CACHEDMD5 = "md5";
        private static final String KEY_SPEAKER = "speaker";
        private static final String KEY_RESULT = "result";
        private static final int HTTP_TIMEOUT_IN_MS = 30000;
        /**
         * Returned when an abort is detected; run() then exits without sending anything.
         */
        private static final int NETWORK_REQUEST_ABORTED = -1;

        private HttpPost mHttpPost;
        /**
         * Last raw response body; it keeps its default text when parsing fails before a response
         * was read.
         */
        private String mResponseString = "no response";
        private ResponsePackage mResponsePackage;
        private boolean mIsAborted;
        private Context mContext;
        private Handler mRequestHandler;

        public HttpRequestTask(Context context, HttpEntity entity, Handler handler) {
            mContext = context;
            mHttpPost = new HttpPost(SpeechConstants.SERVER_URL);
            mHttpPost.setEntity(entity);
            SpeechLogger.logD("content-length: " + entity.getContentLength());
            mRequestHandler = handler;
        }

        /**
         * Verify requests shift codes by 100, e.g. 2101 becomes 2201 and 2104 becomes 2204,
         * matching the 22xx cases in RequestScheduler.
         */
        private int offsetResultCode(int resultCode, boolean isVerifyRequest) {
            if (isVerifyRequest) {
                return resultCode + 100;
            } else {
                return resultCode;
            }
        }

        /**
         * Both connect and read timeouts are 30 s. A 200 reply with Content-Type exactly
         * "text/json" is parsed: err_no 0 gives 2100 and any other err_no gives 2104. A wrong
         * content type or malformed JSON gives 2102, and an I/O failure gives 2101.
         */
        private int request() {
            //通过代理去发送数据
            ProxyHttpClient httpClient = new ProxyHttpClient(mContext, new ConnectManager(mContext));
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), HTTP_TIMEOUT_IN_MS);
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), HTTP_TIMEOUT_IN_MS);
            try {
                //客户端执行请求，并且返回一个respnse，这个封装了返回的数据
                HttpResponse httpResponse = httpClient.execute(mHttpPost);
                // check response status code
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                // Any non-200 status is returned as is, e.g. 500, which run() reports as 2103 with
                // httpStatusError 500.
                if (statusCode == HttpStatus.SC_OK) {
                    HttpEntity entity = httpResponse.getEntity();
                    // only text/json is accepted
                    String type = entity.getContentType() == null ? null : entity.getContentType().getValue();
                    if ("text/json".equals(type)) {
                        if(mRequestParams.isVerifyRequest) {
                            mResponsePackage = resolveVerifyResponse(EntityUtils.toString(entity, "utf-8"));
                        } else {
                            mResponsePackage = resolveSignUpResponse(EntityUtils.toString(entity, "utf-8"));
                        }
                        if (mResponsePackage == null) {
                            // parsing error
                            SpeechLogger.logE("get bad response: " + mResponseString);
                            return 2102;
                        }
                        // The abort flag is checked again after parsing, so a cancel that arrives
                        // during the read still suppresses the result.
                        if (!mIsAborted) {
                            if (mResponsePackage.errorNumber == 0) {
                                // success finished!
                                return 2100;
                            } else {
                                // server commits an error
                                return 2104;
                            }
                        }
                        return NETWORK_REQUEST_ABORTED;
                    } else {
                        // parsing error, bad content type
                        SpeechLogger.logE("parse error, content-type: " + type);
                        return 2102;
                    }
                } else {
                    // bad http status
                    return statusCode;
                }
            } catch (ClientProtocolException e) {
            } catch (IOException e) {
                // HttpPost.abort() makes execute throw an IOException, which is told apart from a
                // real network failure by mIsAborted.
                return mIsAborted ? NETWORK_REQUEST_ABORTED : 2101;
            } catch (JSONException e) {
                SpeechLogger.logE("get bad response, expect json, get: " + mResponseString);
                return 2102;
            }  finally {
                // The client is closed on every path, including early returns.
                httpClient.close();
            }
            // Reached only when a ClientProtocolException is caught, which is reported as a
            // network error.
            return 2101;
        }

        /**
         * Parse response JSON to ResponsePackage object
         */
        private ResponsePackage resolveResponse(String response, boolean isVerifyRequest) throws JSONException {
            // The body must have a "result" object with err_no, sn and idx; if any is missing,
            // getInt or getString throws a JSONException, which request() turns into 2102.
            mResponseString = response;
            SpeechLogger.logD("get response: " + mResponseString);
            ResponsePackage packet = new ResponsePackage();
            JSONObject jsonObj = new JSONObject(response);
            JSONObject resultJObj = jsonObj.getJSONObject(KEY_RESULT);
            packet.errorNumber = resultJObj.getInt(KEY_ERROR_NO);
            packet.errorMessage = resultJObj.optString(KEY_ERROR_MSG);
            packet.serialNumber = resultJObj.getString(KEY_SN);
            packet.packageIndex = resultJObj.getInt(KEY_INDEX);
            // if it's a verify request, resolve the "speaker" object if no error occurred
            if (isVerifyRequest && packet.errorNumber == 0) {
                // For a successful verify, "speaker" is read as text and parsed again as JSON. A
                // spk_recog value other than 0 means passed, and its absence leaves verifyPassed
                // at its default.
                if (resultJObj.optString(KEY_SPEAKER).length() > 0) {
                    JSONObject speakerJObj = new JSONObject(resultJObj.getString(KEY_SPEAKER));
                    if (speakerJObj.has(KEY_SPEAKER_VERIFY)) {
                        packet.verifyPassed = speakerJObj.getInt(KEY_SPEAKER_VERIFY) != 0;
                    }
                    packet.cachedMD5 = speakerJObj.optString(KEY_CACHEDMD5);
                }
            } else if (!isVerifyRequest) {
                // For sign-up, md5 is read straight from the result object, and even when err_no
                // is nonzero.
                packet.cachedMD5 = resultJObj.optString(KEY_CACHEDMD5);
            }
            return packet;
        }

        private ResponsePackage resolveSignUpResponse(String response) throws JSONException {
            return resolveResponse(response, false);
        }

        private ResponsePackage resolveVerifyResponse(String response) throws JSONException {
            return resolveResponse(response, true);
        }

        /**
         * Every report from this task goes through here, so nothing is sent after cancel().
         */
        private void sendMessage(int what, Object package_obj) {
            if (!mIsAborted) {
                mRequestHandler.obtainMessage(what, package_obj).sendToTarget();
            }
        }

        /**
         * Sets the flag before aborting so the IOException raised by abort() is classed as
         * NETWORK_REQUEST_ABORTED.
         */
        public void cancel() {
            mIsAborted = true;
            mHttpPost.abort();
        }

        @Override
        public void run() {
            // Runs on the task thread; request() blocks until the POST completes, times out or is
            // aborted.
            int responseCode = request();
            // negative code means the request has been aborted
            if (responseCode == NETWORK_REQUEST_ABORTED) return;
            SpeechLogger.logD("http request task result: " + responseCode);
            switch (responseCode) {
                case 2100:
                    SpeechLogger.logD("request success!");
                    int event = offsetResultCode(responseCode, mRequestParams.isVerifyRequest);
                    // Only the last package, with a negative index, reports 2100 or 2200 with the
                    // parsed package. Earlier packages only send ONE_PACKAGE_REQUEST_FINISH to
                    // free a scheduler slot.
                    if (mRequestParams.packageIndex < 0) {
                        // means this is the last package
                        mResponsePackage.sentenceIndex = mRequestParams.sentenceIndex;
                        sendMessage(event, mResponsePackage);
                    } else {
                        //把FINISH的 消息发给消息队列
                        sendMessage(RequestScheduler.ONE_PACKAGE_REQUEST_FINISH, null);
                    }
                    break;
                case 2104:
                    SpeechLogger.logE("server commits an error!");
                    event = offsetResultCode(responseCode, mRequestParams.isVerifyRequest);
                    ErrorDetail errorDetail = new ErrorDetail();
                    errorDetail.sentenceIndex = mRequestParams.sentenceIndex;
                    // Carries the server's err_no; mResponsePackage is set here because 2104 is
                    // returned only after a successful parse.
                    errorDetail.serverError = mResponsePackage.errorNumber;
                    sendMessage(event, errorDetail);
                    break;
                case 2101:
                case 2102:
                    SpeechLogger.logE("request error!");
                    event = offsetResultCode(responseCode, mRequestParams.isVerifyRequest);
                    errorDetail = new ErrorDetail();
                    errorDetail.sentenceIndex = mRequestParams.sentenceIndex;
                    sendMessage(event, errorDetail);
                    break;
                default:
                    SpeechLogger.logE("http status error! status code: " + responseCode);
                    // Raw HTTP statuses are folded into 2103, or 2203 for verify, and the status
                    // is kept in httpStatusError.
                    event = offsetResultCode(2103, mRequestParams.isVerifyRequest);
                    errorDetail = new ErrorDetail();
                    errorDetail.sentenceIndex = mRequestParams.sentenceIndex;
                    errorDetail.httpStatusError = responseCode;
                    sendMessage(event, errorDetail);
                    break;
            }
        }
    }
}
