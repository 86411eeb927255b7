/*
 * Runs callback tasks on one shared cached thread pool and keeps any task the pool rejects in a
 * list, to retry later. getInstance creates the instance, the pool and the list together. execute
 * returns false while the pool does not exist.
 */
package com.baidu.commonproject.base.task;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;

/**
 * 多线程任务调度
 *
 */
public final class TaskScheduler {

    private static ExecutorService executor;
    private static ArrayList<FutureTask<Void>> pendingTasks;
    private static TaskScheduler instance;

    /**
     * 单例模式
     * @return
     */
    public synchronized static TaskScheduler getInstance() {
        if (instance == null){
            instance = new TaskScheduler();
            executor = Executors.newCachedThreadPool();
            pendingTasks = new ArrayList<FutureTask<Void>>();
        }

        return instance;
    }

    /**
     * 执行任务
     * @param task
     * @return
     */
    public final boolean execute(FutureTask<Void> task) {
        // After a task is accepted, it is dropped from the retry list and the first waiting task
        // is resubmitted. Each accepted retry repeats this, so the list drains one task per nested
        // call.
        if ((executor != null) && (task != null)) {
            try {
                executor.execute(task);

                pendingTasks.remove(task);
                if (pendingTasks.size() > 0) {
                    FutureTask<Void> saveTask = pendingTasks.get(0);
                    execute(saveTask);
                }

                return true;
            } catch (RejectedExecutionException e) {
                //非执行状态，会存起来，在下次加入任务队列时执行
                pendingTasks.add(task);
                e.printStackTrace();
            }
        }

        // false covers a null task, a missing pool and a rejected submit.
        return false;
    }
}
