/*
 * Sends caller-supplied parameters to /naapi/savemyinfo and reads the JSON reply into a
 * SaveMyInfoEntity. setParams keeps a copy of the parameters, and createRequest moves them onto an
 * ApiRequest and clears the copy. parse stores the entity that isCacheValid, getStatusCode and
 * getErrorMessage read. Nothing here writes to a cache, unlike the class that requests
 * /naapi/getmyinfo.
 */
package com.baidu.education.user.my.request;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.user.my.data.userinfo.updateinfo.SaveMyInfoEntity;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public final class UserStatsModel extends RequestTask {

    private HashMap<String, String> params;
    public static int type = 0x00;
    private SaveMyInfoEntity entity;

    public UserStatsModel() {
	params = new HashMap<String, String>();
    }

    @Override
    protected final synchronized Object parse(final JSONObject jobj) {
	try {
	    // On failure null is returned and entity is cleared, so isCacheValid is false.
	    entity = Gson.class.newInstance().fromJson(jobj.toString(), SaveMyInfoEntity.class);
	    return entity;
	} catch (final Exception e) {
	    e.getMessage();
	    entity = null;
	}
	return null;
    }

    @Override
    protected final String getUrl() {
	// Returned as the URL, while the request path comes from createRequest.
	return "token_cache_userbaseInfo";
    }

    @Override
    public final void setParams(final HashMap<String, String> params) {
	if (this.params == null) {
	    this.params = new HashMap<String, String>();
	} else {
	    this.params.clear();
	}
	this.params.putAll(params);
    }

    @Override
    protected final int getMethod() {
	return 0;
    }

    @Override
    protected final ApiRequest createRequest() {
	// With params {nick:a}, the request receives addParam("nick", "a") and params is empty
	// afterwards.
	final ApiRequest request = new ApiRequest("/naapi/savemyinfo");
	for (final String key : params.keySet()) {
	    request.addParam(key, params.get(key));
	}
	params.clear();
	return request;
    }

    @Override
    protected final synchronized boolean isCacheValid() {
	return entity != null;
    }

    @Override
    protected final String getCacheTag() {
	return "";
    }

    @Override
    protected final int getStatusCode() {
	// Also -1 when the reply lacks a status or a code, not only when nothing was parsed.
	if (entity != null && entity.getStatus() != null && entity.getStatus().getCode() != null) {
	    return entity.getStatus().getCode();
	}
	// -1 signals that no parsed result is held.
	return -1;
    }

    @Override
    protected final String getErrorMessage() {
	if (entity != null && entity.getStatus() != null && entity.getStatus().getMsg() != null) {
	    return entity.getStatus().getMsg().toString();
	}
	return "";
    }
}
