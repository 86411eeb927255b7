/*
 * Request task that sends its params to /naapi/fav and parses the JSON reply into a CollectEntity
 * with Gson. setParams stores a copy of the caller's map, createRequest moves it onto an
 * ApiRequest, and the parsed entity then drives cache validity, status code and error message.
 */
package com.baidu.education.circle.bbs.request.task;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.circle.bbs.data.collect.CollectEntity;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class AddCollectRequest extends RequestTask {
	private final String tag = AddCollectRequest.class.getName();
	private CollectEntity entity ;
	private HashMap<String, String> params2 = new HashMap<String, String>();
	public static int type = 0;
	@Override
	protected synchronized Object parse(JSONObject json) {
		try {
			// Gson is created reflectively; any failure, including malformed JSON, is printed,
			// parse returns null and entity keeps its earlier value.
			entity = Gson.class.newInstance().fromJson(json.toString(), CollectEntity.class);
			return entity;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected String getUrl() {
		
		return "";
	}
	
	@Override
	public void setParams(HashMap<String, String> params) {
		if (params2 == null) {
			params2 = new HashMap<String, String>();
		} else {
			params2.clear();
		}

		// The map is cleared first, so keys from an earlier call do not survive; a null params map
		// makes putAll throw NullPointerException.
		params2.putAll(params);
	}

	@Override
	protected int getMethod() {
		return 0;
	}
	
	@Override
	protected ApiRequest createRequest() {
		ApiRequest request = new ApiRequest("/naapi/fav");
		for(String key: params2.keySet()) {
			request.addParam(key, params2.get(key));
		}
		// Clearing after copying means a second createRequest without a new setParams sends no
		// parameters.
		params2.clear();
		return request;
	}
	
	@Override
	protected synchronized boolean isCacheValid() {
		if(entity != null){
			return true;
		}
		return false;
	}

	@Override
	protected String getCacheTag() {
		return "";
	}

	@Override
	protected int getStatusCode() {
		// Returns -1 when nothing has parsed or the reply lacks a status or code.
		if(entity == null || entity.getStatus() == null || entity.getStatus().getCode() == null){
			return -1;
		}
		return entity.getStatus().getCode();
	}

	@Override
	protected String getErrorMessage() {
		return (entity==null||entity.getStatus()==null||entity.getStatus().getMsg()==null)? "" :entity.getStatus().getMsg().toString();
	}
}
