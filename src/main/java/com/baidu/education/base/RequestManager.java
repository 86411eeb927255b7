/*
 * Queues RequestTasks built by createTask and feeds them one at a time to its RequestExecutor,
 * starting the queue head whenever the executor is idle. When a task finishes, removeTask drops it
 * and executes the new head. Results come back through postSuccess and postFailure, which post
 * SuccessNotifier or FailureNotifier runnables to the main looper so the listener runs on the main
 * thread.
 */
package com.baidu.education.base;

import android.os.Handler;
import android.os.Looper;

import com.baidu.commonproject.base.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RequestManager
{
  /**
   * Bound to the main looper, so posted notifiers run on the UI thread whichever thread posts
   * them.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  private ArrayList<RequestTask> pendingTasks = new ArrayList<RequestTask>();
  private boolean hasResult = false;

  Callback listener = new NoopListener(this);
  private RequestExecutor executor;

  public RequestManager(Callback callback)
  {
    if (callback != null) {
      this.listener = callback;
    }
    this.executor = new RequestExecutor(this);
  }

  // Queues the task unless an equal task is already pending
  private boolean addTask(RequestTask task) {
    if (task == null) {
    	return false;
    }
    boolean found = false;
    for (int i = 0; i < this.pendingTasks.size(); i++) {
      RequestTask t = this.pendingTasks.get(i);
      // A duplicate is one with equal mode and equal params, as checked by isSameTask.
      if (found = t.isSameTask(task)) {
    	  break;
      }
    }

    if (!found) {
    	this.pendingTasks.add(task);
    	return true;
    } else {
    	return false;
    }
  }

  public final void postSuccess(int code, Object data)
  {
    // Only non-null data marks that a result exists; RequestExecutor then stops delivering cached
    // data.
    if (data != null) {
    	this.hasResult = true;
    }

    synchronized (this.listener) {
      if (this.listener != null)
        this.mainHandler.post(new SuccessNotifier(this, code, data) );
    }
  }

  /**
   * The queue head is the running task, so removing it and executing the new head chains the
   * requests; e.g. with [A, B], removing A executes B.
   */
  public final synchronized void removeTask(RequestTask task) {
    if (this.pendingTasks.size() > 0) {
      this.pendingTasks.remove(task);
      if (this.pendingTasks.size() > 0)
        this.executor.execute(this.pendingTasks.get(0));
    }
  }

  /**
   * Uploads the files with a mode-0 task when the executor is idle; the queued task stays pending
   * until a response calls removeTask.
   */
  public final void startRequest(HashMap<String, String> params, Map<String, File> files) {
    RequestTask t = createTask(0, params);
    addTask(t);
    if ((this.executor.isIdle()) && (this.pendingTasks.size() > 0))
      this.executor.upload(files, this.pendingTasks.get(0));
  }

  public final boolean hasResult() {
    return this.hasResult;
  }

  /**
   * Returns whether the task was newly queued; a duplicate returns false but still lets an idle
   * executor start the head.
   */
  public final synchronized boolean request(int mode, HashMap<String, String> params)
  {
    boolean added = addTask(createTask(mode, params));
    if ((this.executor.isIdle()) && (this.pendingTasks.size() > 0))
      this.executor.execute(this.pendingTasks.get(0));
    return added;
  }

  /**
   * Returns null here, and addTask rejects null, so nothing is queued unless a subclass overrides
   * it.
   */
  protected RequestTask createTask(int mode, HashMap<String, String> params) {
    return null;
  }

  public final void postFailure(int code, Object data) {
    synchronized (this.listener) {
      if (this.listener != null)
        this.mainHandler.post(new FailureNotifier(this, code, data));
    }
  }
}
