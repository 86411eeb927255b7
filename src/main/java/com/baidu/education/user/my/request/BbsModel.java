/*
 * Requests the list at /naapi/getmyreplylist and maps its JSON reply onto a RelyBBSEntity kept in
 * entity. Parameters pass from setParams into params, and createRequest copies them onto an
 * ApiRequest and clears the map. parse fills entity, which isCacheValid, getStatusCode and
 * getErrorMessage consult afterwards. A second createRequest without a new setParams sends no
 * parameters.
 */
package com.baidu.education.user.my.request;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.user.my.data.getreplybbs.RelyBBSEntity;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class BbsModel extends RequestTask {

    public static int type = 0x01;
    /**
     * The latest parsed reply, or null before any parse and after a failed one.
     */
    private RelyBBSEntity entity;
    private HashMap<String, String> params;
    private final String logTag = BbsModel.class.getName();

    public BbsModel() {
	params = new HashMap<String, String>();
    }

    @Override
    protected final synchronized Object parse(final JSONObject jobj) {
	try {
	    // A failed parse returns null and drops the earlier entity, so status and error text do not
	    // describe an older response.
	    entity = Gson.class.newInstance().fromJson(jobj.toString(), RelyBBSEntity.class);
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
	    // Clearing first means earlier keys that are absent from the new map are not sent.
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
	final ApiRequest request = new ApiRequest("/naapi/getmyreplylist");
	for (final String key : params.keySet()) {
	    request.addParam(key, params.get(key));
	}
	// Emptied after copying so the same parameters are not sent with a later request.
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
	// Status and code are each null-checked, so a reply without a status or without a code also
	// yields -1.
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
