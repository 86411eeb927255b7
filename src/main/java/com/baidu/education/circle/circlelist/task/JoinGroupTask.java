/*
 * Sends a request to the /naapi/joingroup endpoint and parses the reply with Gson into a
 * Result_Entity stored in a field. isCacheValid, getStatusCode and getErrorMessage read that
 * stored result, so they depend on parse having run first; a parse failure leaves the result null.
 */
package com.baidu.education.circle.circlelist.task;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.circle.circlelist.data.removeadd.Result_Entity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONObject;

/**
 * 加入群组task
 *
 */
public final class JoinGroupTask extends RequestTask {

    private Result_Entity result;

    @Override
    protected final synchronized Object parse(final JSONObject json) {
        Gson gson = new Gson();
        Result_Entity entity = null;
        try {
            // A JsonSyntaxException is caught here, so bad JSON yields null instead of an
            // exception and resets the stored result.
            entity = gson.fromJson(json.toString(), Result_Entity.class);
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
        ApiRequest request = new ApiRequest(true, "/naapi/joingroup");

        return request;
    }

    @Override
    protected final synchronized boolean isCacheValid() {
        return result != null;
    }

    @Override
    protected final int getStatusCode() {
        // Falls back to 0 when the result, its status or its code is missing.
        if (result != null && result.getStatus() != null && result.getStatus().getCode() != null) {
            return result.getStatus().getCode();
        }
        return 0;
    }

    @Override
    protected final String getErrorMessage() {
        if (result != null && result.getStatus() != null) {
            Object msg = result.getStatus().getMsg();
            if (msg != null) {
                return msg.toString();
            }
        }
        return "";
    }
}
