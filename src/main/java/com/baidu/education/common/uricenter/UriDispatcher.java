/*
 * Process-wide entry point for navigation URIs. parseUri hands parsing to UriParseTask on the
 * shared TaskScheduler. The parse task then posts the chosen runnable back through mainHandler,
 * which is bound to the main looper, so the activity is started on the main thread.
 */
package com.baidu.education.common.uricenter;

import android.os.Handler;
import android.os.Looper;

import com.baidu.commonproject.base.task.TaskScheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class UriDispatcher {
    private static Object lock = new Object();
    private static UriDispatcher instance = null;
    Handler mainHandler = null;

    private UriDispatcher() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates the single instance lazily, under the static lock, on the first call.
     */
    public static UriDispatcher getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new UriDispatcher();
            }
        }
        return instance;
    }

    /**
     * Returns at once. Parsing and dispatch happen later inside the FutureTask, and its result is
     * always null.
     */
    public final void parseUri(String str) {
        Callable task = new UriParseTask(this, str);
        FutureTask futureTask = new FutureTask<Void>(task);
        TaskScheduler.getInstance().execute(futureTask);
    }
}
