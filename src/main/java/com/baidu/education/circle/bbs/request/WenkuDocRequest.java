/*
 * Sends a request through the inherited RequestManager and adapts its two-method Callback to a
 * RequestCallback. Each request gets a fresh task that parses the reply into a WenkuDocEntity. The
 * task keeps that entity, and its status code and message methods read it back from there.
 */
package com.baidu.education.circle.bbs.request;

import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.base.RequestCallback;
import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestManager;
import com.baidu.education.base.RequestTask;
import com.baidu.education.circle.bbs.data.wenkudoc.WenkuDocEntity;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Fetches a document's print code from /naapi/getwenkudocdata (wenkudoc_id). Replies reach the
 * RequestCallback: a WenkuDocEntity at onSuccess, an error status's message at onFail.
 */
public final class WenkuDocRequest extends RequestManager {
	/**
	 * Success passes through unchanged, while onError is forwarded as onFail with the same code
	 * and payload.
	 */
	public WenkuDocRequest(final RequestCallback callback) {
		super(new Callback() {
			@Override
			public void onSuccess(int status, Object result) {
				callback.onSuccess(status, result);
			}

			@Override
			public void onError(int error, Object data) {
				callback.onFail(error, data);
			}
		});
	}

	/**
	 * Passes straight to the inherited request and returns its boolean unchanged.
	 */
	public boolean load(int mode, HashMap<String, String> params) {
		return request(mode, params);
	}

	@Override
	protected RequestTask createTask(int mode, HashMap<String, String> params) {
		// The mode is ignored, so every call builds the same kind of task, each with its own
		// entity field.
		RequestTask task = new WenkuDocTask();
		task.setParams(params);
		return task;
	}

	private static final class WenkuDocTask extends RequestTask {
		private WenkuDocEntity entity;

		/**
		 * Gson throws JsonSyntaxException when a field's JSON type does not match. A missing
		 * status still yields an entity, with status left null.
		 */
		@Override
		protected synchronized Object parse(JSONObject json) {
			entity = new Gson().fromJson(json.toString(), WenkuDocEntity.class);
			return entity;
		}

		@Override
		protected ApiRequest createRequest() {
			return new ApiRequest("/naapi/getwenkudocdata");
		}

		@Override
		protected int getStatusCode() {
			// This falls back to -1 before parse has run, or when the status or code is absent;
			// {"status":{"code":0}} gives 0.
			return (entity == null || entity.getStatus() == null || entity.getStatus().getCode() == null) ? -1 : entity.getStatus().getCode();
		}

		@Override
		protected String getErrorMessage() {
			// Returns "" when there is no entity or status, but returns the message itself,
			// possibly null, when only the message is absent.
			return (entity == null || entity.getStatus() == null) ? "" : entity.getStatus().getMsg();
		}
	}
}
