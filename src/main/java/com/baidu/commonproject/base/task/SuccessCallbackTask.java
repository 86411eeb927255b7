package com.baidu.commonproject.base.task;

import com.baidu.commonproject.base.Callback;

/**
 * Callback任务（onSuccess）
 */
public final class SuccessCallbackTask extends CallbackTask{

    /**
     * 构造函数
     * @param callback
     * @param status
     * @param data
     */
    public SuccessCallbackTask(Callback callback, int status, Object data) {
        super(new SuccessCallable(callback, status, data));
    }
}
