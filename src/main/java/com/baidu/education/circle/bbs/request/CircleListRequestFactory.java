/*
 * Builds circle request tasks from a task code: 0 and 1 both create a CircleDetailRequest, 2 a
 * JoinGroupTask and 3 a QuitGroupTask, each given the params.
 */
package com.baidu.education.circle.bbs.request;

import com.baidu.education.base.RequestManager;
import com.baidu.education.base.RequestTask;
import com.baidu.education.circle.bbs.request.task.CircleDetailRequest;
import com.baidu.education.circle.circlelist.task.JoinGroupTask;
import com.baidu.education.circle.circlelist.task.QuitGroupTask;
import com.baidu.commonproject.base.Callback;

import java.util.HashMap;

public final class CircleListRequestFactory extends RequestManager {
	/**
	 * Holds the most recent CircleDetailRequest; each code 0 or 1 replaces it.
	 */
	private CircleDetailRequest groupRequest;

	public CircleListRequestFactory(Callback callback) {
		super(callback);
	}

	@Override
	protected RequestTask createTask(int taskCode, HashMap<String, String> params) {
		RequestTask task = null;
		switch (taskCode) {
		case 0:
		case 1:
			groupRequest = new CircleDetailRequest();
			groupRequest.setParams(params);
			task = groupRequest;
			break;
		case 2:
			task = new JoinGroupTask();
			task.setParams(params);
			break;
		case 3:
			task = new QuitGroupTask();
			task.setParams(params);
			break;
		}
		
		// Unlisted codes return null here rather than deferring to RequestManager.
		return task;
	}

}
