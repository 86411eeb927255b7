/*
 * Maps task codes to new request tasks for the discussion detail screen: 0 gives BBSDetailRequest,
 * 4 AttachmentRequest and 5 ReportRequest, each given its params before it is returned.
 */
package com.baidu.education.circle.bbs.request;

import com.baidu.commonproject.base.Callback;
import com.baidu.education.base.RequestManager;
import com.baidu.education.base.RequestTask;
import com.baidu.education.circle.bbs.request.task.AttachmentRequest;
import com.baidu.education.circle.bbs.request.task.BBSDetailRequest;
import com.baidu.education.circle.bbs.request.task.ReportRequest;

import java.util.HashMap;

public final class BBSRequestFactory extends RequestManager{
	public BBSRequestFactory(Callback callback) {
		super(callback);
	}

	@Override
	protected RequestTask createTask(int taskCode, HashMap<String, String> params) {
		RequestTask task;
		switch (taskCode) {
		case 0:
			task = new BBSDetailRequest();
			task.setParams(params);
			return task;
		case 4:
			task = new AttachmentRequest();
			task.setParams(params);
			return task;
		case 5:
			task = new ReportRequest();
			task.setParams(params);
			return task;
		}
		// Any other code, such as 1, falls through to RequestManager's own createTask.
		return super.createTask(taskCode, params);
	}

}
