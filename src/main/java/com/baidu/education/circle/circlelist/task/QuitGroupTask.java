/*
 * Sends a request to the /naapi/quitgroup endpoint carrying each caller-supplied parameter, and
 * parses the reply with Gson into a PostCommonResult stored in a field. The status and error
 * accessors read that stored result, so they reflect only the most recent parse.
 */
package com.baidu.education.circle.circlelist.task;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.circle.circlelist.data.postresult.PostCommonResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

import org.json.JSONObject;

/**
 * 退出群组task
 *
 */
public final class QuitGroupTask extends RequestTask {

    private PostCommonResult result;

    @Override
    protected final synchronized Object parse(final JSONObject json) {
        Gson gson = new Gson();
        PostCommonResult entity = null;
        try {
            entity = gson.fromJson(json.toString(), PostCommonResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            entity = null;
        }
        this.result = entity;
        return entity;

    }

    @Override
    protected final int getMethod() {
        return 0;
    }

    @Override
    protected final ApiRequest createRequest() {
        ApiRequest request = new ApiRequest(true, "/naapi/quitgroup");
        // Copies each entry of the params map, which the factory sets through setParams, onto the
        // request; params must be non-null here, or the loop throws a NullPointerException.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            request.addParam(entry.getKey(), entry.getValue());
        }
        return request;
    }

    @Override
    protected final synchronized boolean isCacheValid() {
        return result != null;
    }

    @Override
    protected final int getStatusCode() {
        if (result != null && result.getStatus() != null && result.getStatus().getCode() != null) {
            return result.getStatus().getCode();
        }
        return 0;
    }

    @Override
    protected final String getErrorMessage() {
        // The message is converted only when it is present; otherwise the caller gets an empty
        // string.
        if (result != null && result.getStatus() != null) {
            Object msg = result.getStatus().getMsg();
            if (msg != null) {
                return msg.toString();
            }
        }
        return "";
    }
}
