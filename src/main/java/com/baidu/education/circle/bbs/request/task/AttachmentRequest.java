/*
 * Request task that sends its params to /naapi/getdocdata and parses the reply into an
 * AttachmentEntity with Gson. setParams copies the params, createRequest moves them onto an
 * ApiRequest and empties the copy, and the parsed entity supplies the status code and message.
 */
package com.baidu.education.circle.bbs.request.task;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.circle.bbs.data.attachment.AttachmentEntity;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public final class AttachmentRequest extends RequestTask {
	private final String tag = BBSDetailRequest.class.getName();
	private AttachmentEntity entity ;
	private HashMap<String, String> params4 = new HashMap<String, String>();
	public static int type = 0;
	@Override
	protected synchronized Object parse(JSONObject json) {
		try {
			// On failure the exception is printed and RequestTask's own parse result is returned;
			// entity keeps its previous value.
			entity = Gson.class.newInstance().fromJson(json.toString(), AttachmentEntity.class);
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
		if (params4 == null) {
			params4 = new HashMap<String, String>();
		} else {
			params4.clear();
		}

		// Replaces, not merges: the old params are cleared before the new ones are copied in.
		params4.putAll(params);
	}

	@Override
	protected int getMethod() {
		return 0;
	}
	
	@Override
	protected ApiRequest createRequest() {
		ApiRequest request = new ApiRequest("/naapi/getdocdata");
		for(String key: params4.keySet()) {
			request.addParam(key, params4.get(key));
		}
		params4.clear();
		return request;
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
		// An empty string covers both no reply yet and a reply without a message.
		return (entity==null||entity.getStatus()==null||entity.getStatus().getMsg()==null)? "" :entity.getStatus().getMsg().toString();
	}
}
