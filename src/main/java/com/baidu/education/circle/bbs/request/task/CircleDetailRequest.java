/*
 * Request task that sends its params to /naapi/getgroupdata and parses the reply into a
 * CircleDetailEntity with Gson. setParams copies the params, createRequest moves them onto an
 * ApiRequest and empties the copy, and the parsed entity then supplies cache validity, status code
 * and error message.
 */
package com.baidu.education.circle.bbs.request.task;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.circle.bbs.data.circledetail.CircleDetailEntity;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class CircleDetailRequest extends RequestTask {
	private final String tag = CircleDetailRequest.class.getName();
	private CircleDetailEntity entity ;
	private HashMap<String, String> params6 = new HashMap<String, String>();
	public static int type = 0;
	
	@Override
	protected synchronized Object parse(JSONObject json) {
		try {
			// Any exception during parsing makes parse return null, and entity keeps its earlier
			// value.
			entity = Gson.class.newInstance().fromJson(json.toString(), CircleDetailEntity.class);
			return entity;
		} catch (Exception e) {
			e.getMessage();
		}
		return null;
	}
	
	@Override
	protected String getUrl() {
		
		return "";
	}
	
	@Override
	public void setParams(HashMap<String, String> params) {
		if (params6 == null) {
			params6 = new HashMap<String, String>();
		} else {
			params6.clear();
		}

		// The map is cleared before copying, so only the latest params are sent.
		params6.putAll(params);
	}

	@Override
	protected int getMethod() {
		return 0;
	}
	
	@Override
	protected ApiRequest createRequest() {
		ApiRequest request = new ApiRequest("/naapi/getgroupdata");
		for(String key: params6.keySet()) {
			request.addParam(key, params6.get(key));
		}
		// Emptied once copied; a second createRequest without setParams sends no params.
		params6.clear();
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
