/*
 * When run by a SuccessCallbackTask, calls onSuccess with the stored status and data.
 */
package com.baidu.commonproject.base.task;

import android.util.Log;

import com.baidu.commonproject.base.Callback;

import java.util.concurrent.Callable;

/**
 * 用于回调的对象（OnSuccess）
 */
final class SuccessCallable implements Callable<Object> {
    final Callback callback;
    final int status;
    final Object data;

    SuccessCallable(Callback callback, int status, Object data) {
        this.callback = callback;
        this.status = status;
        this.data = data;
    }

    @Override
    public final Object call()
    {
        // An exception from the caller's onSuccess is logged with its stack trace rather than left
        // unseen inside the FutureTask, and the task still finishes normally.
        try{
            if(callback != null){
                callback.onSuccess(status, data);
            }
        }catch (Exception e){
            Log.e("SuccessedCallBackTask", String.valueOf(e.getMessage()), e);
        }

        return null;
    }
}
