/*
 * Fetches the list at /naapi/getmypostlist and parses the JSON reply into a SendBBSEntity stored
 * in entity. setParams takes a copy of the caller's map, and createRequest adds each entry to an
 * ApiRequest and then empties params. parse sets the entity that isCacheValid, getStatusCode and
 * getErrorMessage read. Parameters therefore last for one createRequest only.
 */
package com.baidu.education.user.my.request;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.user.my.data.getsendbbs.SendBBSEntity;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class CollectionModel extends RequestTask {

    /**
     * Static and not final, so its value is shared by every instance of the class.
     */
    public static int type = 0x00;
    private SendBBSEntity entity;
    private HashMap<String, String> params;
    private final String logTag = CollectionModel.class.getName();

    public CollectionModel() {
	params = new HashMap<String, String>();
    }

    @Override
    protected final synchronized Object parse(final JSONObject jobj) {
	try {
	    // If parsing throws, null is returned and entity is cleared, so
	    // isCacheValid reports false after a failure.
	    entity = Gson.class.newInstance().fromJson(jobj.toString(), SendBBSEntity.class);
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
	// Passing null here makes HashMap.putAll throw a NullPointerException after the old entries
	// have already been cleared.
	this.params.putAll(params);
    }

    @Override
    protected final int getMethod() {
	return 0;
    }

    @Override
    protected final ApiRequest createRequest() {
	final ApiRequest request = new ApiRequest("/naapi/getmypostlist");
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
	if (entity != null && entity.getStatus() != null && entity.getStatus().getCode() != null) {
	    return entity.getStatus().getCode();
	}
	// -1 signals that no parsed result is held.
	return -1;
    }

    @Override
    protected final String getErrorMessage() {
	// msg is turned into text with toString; with no entity, status or msg the result is an empty
	// string, not null.
	if (entity != null && entity.getStatus() != null && entity.getStatus().getMsg() != null) {
	    return entity.getStatus().getMsg().toString();
	}
	return "";
    }

}
