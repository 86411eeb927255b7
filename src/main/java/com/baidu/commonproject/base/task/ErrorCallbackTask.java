package com.baidu.commonproject.base.task;

import com.baidu.commonproject.base.Callback;

/**
 * Callback任务（onError）
 *
 */
public final class ErrorCallbackTask extends CallbackTask{

    /**
     * 构造函数
     * @param callback
     * @param error
     * @param data
     */
    public ErrorCallbackTask(Callback callback, int error, Object data) {
        super(new ErrorCallable(callback, error, data));
    }
}
