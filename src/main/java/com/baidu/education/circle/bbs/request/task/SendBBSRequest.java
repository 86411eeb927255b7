/*
 * Request task that sends its params to /naapi/post and parses the reply into a SENDBBSEntity with
 * Gson. Unlike the other request tasks it reports a method value of 1. setParams copies the
 * params, createRequest moves them onto an ApiRequest and empties the copy, and the parsed entity
 * supplies status code and message.
 */
package com.baidu.education.circle.bbs.request.task;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.circle.bbs.data.sendbbs.SENDBBSEntity;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class SendBBSRequest extends RequestTask {
	private final String tag = SendBBSRequest.class.getName();
	private SENDBBSEntity entity ;
	private HashMap<String, String> params9 = new HashMap<String, String>();
	@Override
	protected synchronized Object parse(JSONObject json) {
		try {
			// On failure the exception's message is read and RequestTask's parse result is
			// returned in place of an entity.
			entity = Gson.class.newInstance().fromJson(json.toString(), SENDBBSEntity.class);
			return entity;
		} catch (Exception e) {
			e.getMessage();
		}
		return super.parse(json);
	}
	
	@Override
	protected String getUrl() {
		
		return "";
	}
	
	@Override
	protected void onDataLoaded(Object entity) {
		
		// Passes straight to RequestTask, so loaded data is handled as in the base class.
		super.onDataLoaded(entity);
	}
	
	@Override
	public void setParams(HashMap<String, String> params) {
		if (params9 == null) {
			params9 = new HashMap<String, String>();
		} else {
			params9.clear();
		}

		// The map is cleared before copying, so only the latest params are sent.
		params9.putAll(params);
	}

	@Override
	protected int getMethod() {
		// The other request tasks return 0 here.
		return 1;
	}
	
	@Override
	protected ApiRequest createRequest() {
		ApiRequest request = new ApiRequest("/naapi/post");
		for(String key: params9.keySet()) {
			request.addParam(key, params9.get(key));
		}
		// Emptied once copied; each send needs its own setParams call before createRequest.
		params9.clear();
		return request;
	}
	
	@Override
	protected Object getCachedData() {
		return super.getCachedData();
	}
	
	@Override
	protected synchronized boolean isCacheValid() {
		// True after the first successful parse and it stays true, since no code here sets entity
		// back to null.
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
		// An empty string covers both no reply yet and a reply without a message.
		return (entity==null||entity.getStatus()==null||entity.getStatus().getMsg()==null)? "" :entity.getStatus().getMsg().toString();
	}
}
