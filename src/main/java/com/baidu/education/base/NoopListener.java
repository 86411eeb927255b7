/*
 * Callback whose success and error methods do nothing; RequestManager keeps it as its listener
 * when constructed with a null callback.
 */
package com.baidu.education.base;

import com.baidu.commonproject.base.Callback;

final class NoopListener implements Callback
{
	final RequestManager manager;

	NoopListener(RequestManager manager)
	{
		this.manager = manager;
	}

	@Override
	public final void onError(int mode, Object obj) {
	}

	@Override
	public final void onSuccess(int mode, Object obj) {
	}
}
