/*
 * RequestManager subclass that builds the base-data request task. Each task gets a fresh parameter
 * map with method get and the timestamp stored in preferences under ts_common_base_data, sent as
 * local_data_ts.
 */
package com.baidu.education.common.basedata.request;

import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.util.PreferenceStore;
import com.baidu.education.EducationApplication;
import com.baidu.education.base.RequestManager;
import com.baidu.education.base.RequestTask;

import java.util.HashMap;

/**
 * 获取通用数据的网络请求
 */
public final class CommonBaseDataFetcher extends RequestManager {

    public CommonBaseDataFetcher(Callback listener) {
        super(listener);
    }

    @Override
    protected final RequestTask createTask(int sign, HashMap<String, String> params) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(EducationApplication.getInstance());
        // Defaults to "0" when the preference holds no value.
        String ts = preferenceStore.getString("ts_common_base_data", "0");

        CommonBaseDataRequest task = new CommonBaseDataRequest();
        // The sign and params arguments are ignored; every call builds a new map.
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("__method__", "get");
        requestParams.put("local_data_ts", ts);
        task.setParams(requestParams);

        return task;
    }
}
