/*
 * RequestTask for the base data. parse turns the JSON result into an entity with Gson and keeps
 * it; isCacheValid, getStatusCode and getErrorMessage all read that kept entity. Cached copies are
 * read and saved through EntityCache, and createRequest builds the ApiRequest for the request path
 * once and reuses it.
 */
package com.baidu.education.common.basedata.request;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.cache.EntityCache;
import com.baidu.education.common.basedata.data.CommonBaseDataEntity;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 获取通用数据的网络请求
 */
public final class CommonBaseDataRequest extends RequestTask {
    public static int cacheVersion = 12;
    /**
     * Last parsed entity; parse and isCacheValid are synchronized on this task around it.
     */
    private CommonBaseDataEntity data;
    private ApiRequest request;

    @Override
    protected final synchronized Object parse(JSONObject result) {
        // A null result stores null, clearing any entity from an earlier parse.
        data = (result != null) ?
                new Gson().fromJson(result.toString(), CommonBaseDataEntity.class)
                : null;
        return data;
    }

    @Override
    protected final String getUrl() {
        // Returns a token name, not a path; the request path is set in createRequest.
        return "token_cache_common_base_data";
    }

    @Override
    protected final void onDataLoaded(Object object) {
        // The cast throws ClassCastException if anything other than an entity is passed.
        EntityCache.saveCommonBaseData((CommonBaseDataEntity) object);
    }

    @Override
    protected final int getMethod() {
        return 0;
    }

    @Override
    protected final ApiRequest createRequest() {
        // Built on first use and reused for later calls on this task.
        if (request == null) {
            request = new ApiRequest(false, "/naapi/getallbasedata");
        }

        return request;
    }

    @Override
    protected final Object getCachedData() {
        return EntityCache.getCommonBaseData();
    }

    @Override
    protected final synchronized boolean isCacheValid() {
        // True only after a parse produced a non-null entity.
        return data != null;
    }

    @Override
    protected final String getCacheTag() {
        return "";
    }

    @Override
    protected final int getStatusCode() {
        // Returns 0 when there is no entity, no status or no code.
        return data != null && data.getStatus() != null && data.getStatus().getCode() != null ? data.getStatus().getCode().intValue() : 0;
    }

    @Override
    protected final String getErrorMessage() {
        // A numeric msg comes from Gson as Double, so 5 in the JSON is reported as "5.0"; any
        // missing link yields an empty message.
        return data != null && data.getStatus() != null && data.getStatus().getMsg() != null ? data.getStatus().getMsg().toString() : "";
    }
}
