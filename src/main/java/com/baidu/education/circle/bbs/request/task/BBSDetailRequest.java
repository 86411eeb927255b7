/*
 * Request task that fetches discussion data from /naapi/getdiscussiondata and parses the JSON
 * reply into a BBSDetailEntity with Gson. setParams keeps a private copy of the caller's params,
 * createRequest hands that copy to an ApiRequest and then empties it, and the parsed entity
 * answers isCacheValid, getStatusCode and getErrorMessage.
 */
package com.baidu.education.circle.bbs.request.task;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.circle.bbs.data.bbsdetail.BBSDetailEntity;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class BBSDetailRequest extends RequestTask {
	private final String tag = BBSDetailRequest.class.getName();
	private BBSDetailEntity entity ;
	private HashMap<String, String> params5 = new HashMap<String, String>();
	public static int type = 0;
	@Override
	protected synchronized Object parse(JSONObject json) {
		try {
			// If Gson fails, the stack trace is printed and RequestTask's parse result is returned
			// instead.
			entity = Gson.class.newInstance().fromJson(json.toString(), BBSDetailEntity.class);
			return entity;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.parse(json);
	}
	
	@Override
	protected String getUrl() {
		
		return "";
	}
	
	@Override
	public void setParams(HashMap<String, String> params) {
		if (params5 == null) {
			params5 = new HashMap<String, String>();
		} else {
			params5.clear();
		}

		// Copying keeps later changes to the caller's map out of this request.
		params5.putAll(params);
	}

	@Override
	protected int getMethod() {
		return 0;
	}
	
	@Override
	protected ApiRequest createRequest() {
		ApiRequest request = new ApiRequest("/naapi/getdiscussiondata");
		for(String key: params5.keySet()) {
			request.addParam(key, params5.get(key));
		}
		// After this call the params are gone, so each request needs its own setParams first.
		params5.clear();
		return request;
	}
	
	@Override
	protected synchronized boolean isCacheValid() {
		// Synchronized like parse, so this check sees an entity written by parse on another
		// thread.
		if(entity != null){
			return true;
		}
		return false;
	}

	@Override
	protected String getCacheTag() {
		return "";
	}

	/**
	 * -1 means nothing has parsed yet or the response had no status or code.
	 */
	@Override
	protected int getStatusCode() {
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
