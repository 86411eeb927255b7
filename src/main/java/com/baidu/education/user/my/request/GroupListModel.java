/*
 * Retrieves the list at /naapi/getmyfavdiscussionlist and parses its JSON reply into a
 * CollectBBSEntity. Callers hand parameters to setParams, which replaces the contents of params.
 * createRequest copies every entry onto an ApiRequest and empties params, and parse then stores
 * the entity read by isCacheValid, getStatusCode and getErrorMessage. Each set of parameters is
 * used by one createRequest only.
 */
package com.baidu.education.user.my.request;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.user.my.data.collectbbs.CollectBBSEntity;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class GroupListModel extends RequestTask {

    public static int type = 0x00;
    /**
     * Shared by parse and the three reader methods; parse and isCacheValid lock on this instance
     * while they write or read it.
     */
    private CollectBBSEntity entity;
    private HashMap<String, String> params;
    private final String logTag = GroupListModel.class.getName();

    public GroupListModel() {
	params = new HashMap<String, String>();
    }

    @Override
    protected final synchronized Object parse(final JSONObject jobj) {
	try {
	    // On failure null comes back and entity is cleared, so the status
	    // getters report that no result is held.
	    entity = Gson.class.newInstance().fromJson(jobj.toString(), CollectBBSEntity.class);
	    return entity;
	} catch (Exception e) {
	    entity = null;
	    e.getMessage();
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
	// The caller's map is copied, so changes made to it after this call do not reach the request.
	this.params.putAll(params);
    }

    @Override
    protected final int getMethod() {
	return 0;
    }

    @Override
    protected final ApiRequest createRequest() {
	final ApiRequest request = new ApiRequest("/naapi/getmyfavdiscussionlist");
	for (final String key : params.keySet()) {
	    request.addParam(key, params.get(key));
	}
	// A later createRequest with no setParams in between builds a request with no parameters.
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
