/*
 * Gives the base request manager a new home-page cache task, loaded with the request parameters,
 * each time it asks for one; the callback goes straight to the base class.
 */
package com.baidu.education.circle.homepage;

import com.baidu.commonproject.base.Callback;
import com.baidu.education.base.RequestManager;
import com.baidu.education.base.RequestTask;
import com.baidu.education.circle.homepage.cache.HomePageCache;

import java.util.HashMap;

public final class HomePageFactory extends RequestManager {
    public HomePageFactory(Callback callback) {
        super(callback);
    }

    @Override
    protected final RequestTask createTask(final int id, final HashMap<String, String> params) {
        // A fresh task is built on each call, whatever the id, before the parameters are set.
        HomePageCache mTask = new HomePageCache();
        mTask.setParams(params);
        return mTask;
    }
}
