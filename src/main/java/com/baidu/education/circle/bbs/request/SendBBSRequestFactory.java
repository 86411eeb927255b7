/*
 * Returns a new SendBBSRequest carrying the given params for every task code; the code itself is
 * never examined.
 */
package com.baidu.education.circle.bbs.request;

import com.baidu.education.base.RequestManager;
import com.baidu.education.base.RequestTask;
import com.baidu.education.circle.bbs.request.task.SendBBSRequest;
import com.baidu.commonproject.base.Callback;

import java.util.HashMap;

public final class SendBBSRequestFactory extends RequestManager {
	public SendBBSRequestFactory(Callback callback) {
		super(callback);
	}

	@Override
	protected RequestTask createTask(int taskCode, HashMap<String, String> params) {
		RequestTask task;
		task = new SendBBSRequest();
		task.setParams(params);
		return task;
	}
}
