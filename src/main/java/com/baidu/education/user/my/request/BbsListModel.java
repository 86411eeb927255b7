/*
 * Sends caller-supplied parameters to the /naapi/deletemyreplies path and turns the JSON reply
 * into a DELETE_Entity held in entity. setParams stores a copy of the parameters, and
 * createRequest moves them into an ApiRequest and then empties the map. parse stores the reply,
 * which isCacheValid, getStatusCode and getErrorMessage then read. Because createRequest clears
 * the map, setParams has to be called again before each request that needs parameters.
 */
package com.baidu.education.user.my.request;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.user.my.data.delete.DELETE_Entity;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class BbsListModel extends RequestTask {

    public static int type = 0x02;
    private DELETE_Entity entity;
    /**
     * This class's own copy of the parameters; setParams fills it and createRequest empties it.
     */
    private HashMap<String, String> params;
    private final String logTag = BbsListModel.class.getName();

    public BbsListModel() {
	params = new HashMap<String, String>();
    }

    @Override
    protected final synchronized Object parse(final JSONObject jobj) {
	try {
	    // On any parse failure this returns null and entity is cleared.
	    entity = Gson.class.newInstance().fromJson(jobj.toString(), DELETE_Entity.class);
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
	// Replaces rather than merges: setting {page:1} and then {size:10} leaves only size.
	this.params.putAll(params);
    }

    @Override
    protected final int getMethod() {
	return 0;
    }

    @Override
    protected final ApiRequest createRequest() {
	final ApiRequest request = new ApiRequest("/naapi/deletemyreplies");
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
	if (entity != null && entity.getStatus() != null && entity.getStatus().getMsg() != null) {
	    return entity.getStatus().getMsg().toString();
	}
	return "";
    }

}
