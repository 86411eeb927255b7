/*
 * Request task that sends its params to /naapi/fav and parses the reply into a CollectEntity with
 * Gson. It uses the same path, method value and entity type as AddCollectRequest, so only the
 * params given by the caller differ between the two.
 */
package com.baidu.education.circle.bbs.request.task;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.circle.bbs.data.collect.CollectEntity;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class GetCollectRequest extends RequestTask {
	private final String tag = GetCollectRequest.class.getName();
	private CollectEntity entity ;
	private HashMap<String, String> params3 = new HashMap<String, String>();
	public static int type = 1;
	@Override
	protected synchronized Object parse(JSONObject json) {
		try {
			// Any parsing exception makes parse return null, leaving entity as it was.
			entity = Gson.class.newInstance().fromJson(json.toString(), CollectEntity.class);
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
		if (params3 == null) {
			params3 = new HashMap<String, String>();
		} else {
			params3.clear();
		}

		// Old params are cleared first, so keys from an earlier call are not sent again.
		params3.putAll(params);
	}

	@Override
	protected int getMethod() {
		return 0;
	}
	
	@Override
	protected ApiRequest createRequest() {
		ApiRequest request = new ApiRequest("/naapi/fav");
		for(String key: params3.keySet()) {
			request.addParam(key, params3.get(key));
		}
		// Emptied once copied; each request needs its own setParams call first.
		params3.clear();
		return request;
	}
	
	@Override
	protected synchronized boolean isCacheValid() {
		// Synchronized like parse, so this check sees an entity written on another thread.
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
