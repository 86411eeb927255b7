/*
 * Runnable posted to the main thread that passes a stored status code and data to the request
 * manager's listener onSuccess.
 */
package com.baidu.education.base;

final class SuccessNotifier implements Runnable
{
	final RequestManager manager;
	final int code;
	final Object data;

	SuccessNotifier(RequestManager manager, int code, Object data)
	{
		this.manager = manager;
		this.code = code;
		this.data = data;
	}

	@Override
	public final void run() {
		this.manager.listener.onSuccess(this.code, this.data);
	}
}
