/*
 * A RequestTask for the home page data. It builds one reusable ApiRequest for a fixed path and
 * parses the JSON reply with Gson into a HomePageEntity. The last parsed entity is kept in a
 * field. The cache tag, status code, error message and cache validity are all read from that
 * field. onDataLoaded saves the field through EntityCache, and getCachedData reads the saved copy
 * back.
 */
package com.baidu.education.circle.homepage.cache;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.cache.EntityCache;
import com.baidu.education.circle.data.homepage.HomePageEntity;
import com.baidu.education.circle.datum.list.DatumListCacheTask;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONObject;

/**
 * 处理首页数据缓存
 */
public final class HomePageCache extends RequestTask {
    private HomePageEntity homePageEntity;
    private ApiRequest request;

    @Override
    protected final synchronized Object parse(final JSONObject response) {
        if (response != null) {
            final Gson gson = new Gson();
            HomePageEntity entity = null;
            try {
                entity = gson.fromJson(response.toString(), HomePageEntity.class);
                // The field is replaced only when parsing succeeds.
                homePageEntity = entity;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                DatumListCacheTask.class.getSimpleName();
                e.toString();
            }
            return entity;
        }
        return null;
    }

    @Override
    protected final String getUrl() {
        return "token_cache_homepage";
    }
    @Override
    protected final void onDataLoaded(final Object data) {
        // Saves the field, not the data argument. After a failed parse, the earlier entity is
        // saved again.
        if (null != homePageEntity) {
            EntityCache.saveHomePage(homePageEntity);
        }
    }

    @Override
    protected final int getMethod() {
        return 0;
    }

    @Override
    protected final ApiRequest createRequest() {
        // The request is created on the first call and the same instance is returned on every
        // later call.
        if (null == request) {
            request = new ApiRequest(true, "/naapi/getindexdata");
        }
        return request;
    }

    @Override
    protected final Object getCachedData() {
        return EntityCache.getHomePage();
    }

    @Override
    protected final synchronized boolean isCacheValid() {
        // Valid as soon as any response has been parsed in this task; the copy saved in
        // EntityCache is not consulted.
        return homePageEntity != null;
    }

    @Override
    protected final String getCacheTag() {
        // The result sign inside the data serves as the cache tag, and it is empty when nothing
        // has been parsed.
        if (homePageEntity != null && homePageEntity.getData() != null) {
            return homePageEntity.getData().getResultSign();
        }
        return "";
    }
    @Override
    protected final int getStatusCode() {
        // -1 means no response has parsed yet or it had no status or code.
        if (homePageEntity != null && homePageEntity.getStatus() != null && homePageEntity.getStatus().getCode() != null) {
            return homePageEntity.getStatus().getCode();
        }
        return -1;
    }

    @Override
    protected final String getErrorMessage() {
        // Returns an empty string, not null, when there is no message.
        if (homePageEntity != null && homePageEntity.getStatus() != null && homePageEntity.getStatus().getMsg() != null) {
            return homePageEntity.getStatus().getMsg().toString();
        }
        return "";
    }
}
