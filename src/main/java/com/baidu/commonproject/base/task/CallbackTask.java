/*
 * The FutureTask base that TaskScheduler runs; running it calls the wrapped Callable once.
 */
package com.baidu.commonproject.base.task;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Callback任务入口
 */
public class CallbackTask extends FutureTask{
    /**
     * 构造函数
     * @param task
     */
    public CallbackTask(Callable task) {
        super(task);
    }
}
