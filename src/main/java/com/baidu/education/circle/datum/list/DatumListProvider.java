/*
 * A request manager for the document list: whatever type is requested, each task it creates is a
 * new DatumListCacheTask carrying the given parameters.
 */
package com.baidu.education.circle.datum.list;

import com.baidu.commonproject.base.Callback;
import com.baidu.education.base.RequestManager;
import com.baidu.education.base.RequestTask;

import java.util.HashMap;

public final class DatumListProvider extends RequestManager {

    public DatumListProvider(final Callback callback) {
        super(callback);
    }

    @Override
    protected final RequestTask createTask(final int type, final HashMap<String, String> params) {
        DatumListCacheTask task = new DatumListCacheTask();
        task.setParams(params);
        return task;
    }
}
