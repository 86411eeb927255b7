/*
 * Builds favourite request tasks from a task code: 1 gives GetCollectRequest, 2
 * RemoveCollectRequest and 3 AddCollectRequest, each new and given the params; other codes go to
 * RequestManager.
 */
package com.baidu.education.circle.bbs.request;

import com.baidu.education.base.RequestManager;
import com.baidu.education.base.RequestTask;
import com.baidu.education.circle.bbs.request.task.AddCollectRequest;
import com.baidu.education.circle.bbs.request.task.GetCollectRequest;
import com.baidu.education.circle.bbs.request.task.RemoveCollectRequest;
import com.baidu.commonproject.base.Callback;

import java.util.HashMap;

public final class CollectRequestFactory extends RequestManager{
	public CollectRequestFactory(Callback callback) {
		super(callback);
	}

	/**
	 * Each of these three fields keeps the last task made for its code and is overwritten on every
	 * matching createTask call; e.g. two calls with code 3 leave only the second AddCollectRequest
	 * in addRequest.
	 */
	private GetCollectRequest circleRequest;
	private RemoveCollectRequest removeRequest;
	private AddCollectRequest addRequest;
	
	@Override
	protected RequestTask createTask(int taskCode,
			HashMap<String, String> params) {
		RequestTask task = null;
		switch (taskCode) {
		case 3:
			addRequest = new AddCollectRequest();
			addRequest.setParams(params);
			task = addRequest;
			break;
		case 1:
			circleRequest = new GetCollectRequest();
			circleRequest.setParams(params);
			task = circleRequest;
			break;
		case 2:
			removeRequest = new RemoveCollectRequest();
			removeRequest.setParams(params);
			task = removeRequest;
			break;

		// Codes outside 1 to 3, including 0, defer to RequestManager.createTask.
		default:
			task = super.createTask(taskCode, params);
			break;
		}
		return task;
	}
}
