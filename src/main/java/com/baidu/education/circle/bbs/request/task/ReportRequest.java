/*
 * Request task that sends its params to /naapi/report and parses the JSON reply into a
 * ReportEntity with Gson. setParams keeps a private copy of the caller's params, createRequest
 * moves them onto an ApiRequest and empties the copy, and the parsed entity then answers cache
 * validity, status code and error message.
 */
package com.baidu.education.circle.bbs.request.task;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.circle.bbs.data.report.ReportEntity;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public final class ReportRequest extends RequestTask {
	private final String tag = AddCollectRequest.class.getName();
	private ReportEntity entity ;
	private HashMap<String, String> params8 = new HashMap<String, String>();
	public static int type_report = 0;
	@Override
	protected synchronized Object parse(JSONObject json) {
		try {
			// Any parsing exception makes parse return null, and entity keeps its previous value.
			entity = Gson.class.newInstance().fromJson(json.toString(), ReportEntity.class);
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
		if (params8 == null) {
			params8 = new HashMap<String, String>();
		} else {
			params8.clear();
		}

		// Old params are cleared first, so keys from an earlier call are not sent again.
		params8.putAll(params);
	}

	@Override
	protected int getMethod() {
		return 0;
	}
	
	@Override
	protected ApiRequest createRequest() {
		ApiRequest request = new ApiRequest("/naapi/report");
		for(String key: params8.keySet()) {
			request.addParam(key, params8.get(key));
		}
		// Emptied once copied; each report needs its own setParams call before createRequest.
		params8.clear();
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
		// An empty string covers both no reply yet and a reply without a message.
		return (entity==null||entity.getStatus()==null||entity.getStatus().getMsg()==null)? "" :entity.getStatus().getMsg().toString();
	}
}
