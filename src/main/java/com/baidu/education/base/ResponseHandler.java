/*
 * Network callback for RequestExecutor that parses a JSON response through the current task and
 * reports the outcome to the RequestManager. Success posts parsed data only when the cache check
 * passes, then stores the task's cache tag under its URL; a network error posts a failure with
 * code -1. Network errors and JSON responses both mark the executor idle and remove the task,
 * which starts the next queued one.
 */
package com.baidu.education.base;

import android.text.TextUtils;

import com.baidu.commonproject.base.Callback;

import org.json.JSONObject;

final class ResponseHandler implements Callback
{
	final RequestExecutor executor;

	private ResponseHandler(RequestExecutor executor)
	{
		this.executor = executor;
	}

	ResponseHandler(RequestExecutor executor, byte unused)
	{
		this(executor);
	}

	@Override
	public final void onError(int code, Object obj)
	{
		this.executor.manager.postFailure(-1, "网络错误");
		this.executor.idle = true;
		if (this.executor.manager != null) {
			this.executor.manager.removeTask(this.executor.task);
		}
	}

	@Override
	public final void onSuccess(int code, Object object)
	{
		if ((object != null) && ((object instanceof JSONObject)))
		{

			boolean cacheValid=executor.task.isCacheValid();
			Object data = this.executor.task.parse((JSONObject)object);
			String errorMsg = this.executor.task.getErrorMessage();
			
			// A missing error message or failed parse falls back to a fixed read-error message,
			// used if a failure is posted.
			if ((errorMsg == null) || (data == null)) {
				errorMsg = "数据读取错误";
				object.toString();
			}
			// A status of 0 with parsed data counts as success; anything else posts the status
			// code and error message.
			if ((this.executor.task.getStatusCode() == 0) && (data != null)) {
				this.executor.task.getStatusCode();
				
				// Post only when the cache tag is missing, differs, or the cache is not valid
				if (    					
						(    					
							(TextUtils.isEmpty(this.executor.cachedValue)) || (this.executor.cachedValue!=this.executor.task.getCacheTag())
						)
					    || (cacheValid == false))
				{
					this.executor.manager.postSuccess(this.executor.task.getStatusCode(), data);
					this.executor.task.onDataLoaded(data);
					this.executor.cache.putString(this.executor.task.getUrl(), this.executor.task.getCacheTag());
				}
			}
			else if (this.executor.manager != null) {
				this.executor.manager.postFailure(this.executor.task.getStatusCode(), errorMsg);
			}
			this.executor.idle = true;
			if (this.executor.manager != null)
				this.executor.manager.removeTask(this.executor.task);
		}
	}
}
