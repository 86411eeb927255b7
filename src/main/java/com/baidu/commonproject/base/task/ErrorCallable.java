/*
 * When run, calls onError with the stored code and data, or does nothing if the callback is null.
 * An exception from onError is kept inside the running FutureTask and is never rethrown.
 */
package com.baidu.commonproject.base.task;

import com.baidu.commonproject.base.Callback;

import java.util.concurrent.Callable;

/**
 * 用于回调的对象（onError）
 */
final class ErrorCallable implements Callable<Object> {
    
    final Callback callback;
    final int error;
    final Object data;

    ErrorCallable(Callback callback, int error, Object data) {
        this.callback = callback;
        this.error = error;
        this.data = data;
    }

    @Override
    public final Object call(){

        if(callback != null){
            callback.onError(error, data);
        }
        return null;
    }
}
