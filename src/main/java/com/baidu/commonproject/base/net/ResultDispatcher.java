/*
 * Wraps each success or error reported by a CallbackRequest in a callback task and runs it on
 * TaskScheduler's pool, so the caller's Callback runs on a pool thread.
 */
package com.baidu.commonproject.base.net;

import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.base.task.ErrorCallbackTask;
import com.baidu.commonproject.base.task.SuccessCallbackTask;
import com.baidu.commonproject.base.task.TaskScheduler;

final class ResultDispatcher implements Callback {
    final Callback callback;

    ResultDispatcher(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(int status, Object result) {
        TaskScheduler.getInstance().execute(new SuccessCallbackTask(callback, status, result));
    }

    @Override
    public final void onError(int error, Object data) {
        TaskScheduler.getInstance().execute(new ErrorCallbackTask(callback, error, data));
    }
}
