/*
 * Requests /naapi/getmyfavattlist with caller-supplied parameters and converts the JSON reply into
 * a CollectFileEntity. setParams keeps a private copy of the parameters, and createRequest moves
 * them onto an ApiRequest and clears the copy. parse records the entity that isCacheValid,
 * getStatusCode and getErrorMessage read. The class is final, so these overrides cannot be changed
 * by subclassing.
 */
package com.baidu.education.user.my.request;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.user.my.data.collectfile.CollectFileEntity;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public final class GroupDetailModel extends RequestTask {

    public static int type = 0x01;
    private CollectFileEntity entity;
    /**
     * Starts empty from the constructor and holds parameters only between a setParams call and the
     * next createRequest.
     */
    private HashMap<String, String> params;
    private final String logTag = GroupListModel.class.getName();

    public GroupDetailModel() {
	params = new HashMap<String, String>();
    }

    @Override
    protected final synchronized Object parse(final JSONObject jobj) {
	try {
	    // A failed parse returns null and clears the previous entity, so isCacheValid and the
	    // status getters do not reflect an older response.
	    entity = Gson.class.newInstance().fromJson(jobj.toString(), CollectFileEntity.class);
	    return entity;
	} catch (Exception e) {
	    e.getMessage();
	    entity = null;
	}
	return null;
    }

    @Override
    protected final String getUrl() {
	return "";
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
	// The request path is fixed here, while getUrl returns an empty string.
	final ApiRequest request = new ApiRequest("/naapi/getmyfavattlist");
	for (final String key : params.keySet()) {
	    request.addParam(key, params.get(key));
	}
	params.clear();
	return request;
    }

    @Override
    protected final synchronized boolean isCacheValid() {
	// True only when the last parse produced a non-null entity.
	return entity != null;
    }

    @Override
    protected final String getCacheTag() {
	return "";
    }

    @Override
    protected final int getStatusCode() {
	// getCode is unboxed to int only after its null check, which keeps a missing code from
	// throwing.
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
