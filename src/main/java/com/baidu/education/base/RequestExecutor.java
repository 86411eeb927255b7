/*
 * Runs one RequestTask at a time for a RequestManager: it delivers cached data, builds the
 * ApiRequest with the task's params and sends it through NetworkDao with a ResponseHandler that
 * reports back. The idle flag is cleared when execution starts and set again when the request ends
 * or cannot be built; the manager checks it before starting the next queued task.
 */
package com.baidu.education.base;

import android.text.TextUtils;

import com.baidu.commonproject.util.PreferenceStore;
import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.commonproject.base.net.NetworkDao;
import com.baidu.education.EducationApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RequestExecutor {

    RequestTask task;
    volatile boolean idle = true;

    /**
     * Cache tag stored under the current task's URL, read at the start of execute; it keeps its
     * old value when the task URL is empty.
     */
    String cachedValue = "";
    PreferenceStore cache = PreferenceStore.getInstance(EducationApplication.getContext());

    private NetworkDao netClient = new NetworkDao();
    private ResponseHandler responseHandler = new ResponseHandler(this, (byte) 0);

    RequestManager manager;

    public RequestExecutor(RequestManager manager) {
        this.manager = manager;
    }

    public final boolean isIdle() {
        return this.idle;
    }

    public final void execute(RequestTask requestTask) {
        this.idle = false;
        if (requestTask != null) {
            this.task = requestTask;
        }

        if (!TextUtils.isEmpty(this.task.getUrl())) {
            this.cachedValue = this.cache.getString(this.task.getUrl(), "");
        }

        // Deliver cached data first while no result has been posted yet
        if (!this.manager.hasResult()) {
            Object cachedData = this.task.getCachedData();
            if (cachedData != null) {
                if (this.manager != null)
                this.manager.postSuccess(0, cachedData);
            } else {
                this.cache.putString(this.task.getUrl(), "");
            }
        }
        // The stored tag is blanked before sending, so the next execute reads an empty tag unless
        // a successful response writes one back.
        if (!TextUtils.isEmpty(this.task.getUrl())) {
            this.cache.putString(this.task.getUrl(), "");
        }
 
        ApiRequest request = this.task.createRequest();
        HashMap<String, String> params = this.task.getParams();

        if (null != params && null != request) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                request.addParam(key, params.get(key));
            }
        }

        // With no request the executor goes idle, and removeTask drops this task and starts the
        // next one.
        if (null == request) {
            this.idle = true;
            this.manager.removeTask(this.task);
            return;
        }

        // Method 0 sends a GET and 1 a POST; any other value sends nothing, so idle stays false.
        switch (this.task.getMethod()) {
        case 0:
            this.netClient.get(request, this.responseHandler);
            break;
        case 1:
            this.netClient.post(request, this.responseHandler);
            break;
        default:
            break;
        }
    }

    /**
     * Uploads files with the given or last task's request; unlike execute it neither changes idle
     * nor applies params or cache.
     */
    public final void upload(Map<String, File> files, RequestTask requestTask) {
        if (requestTask != null) {
            this.task = requestTask;
        }
        if (this.task != null) {
            this.netClient.uploadFiles(files, this.task.createRequest(), this.responseHandler);
        }
    }
}
