/*
 * Requests the group list from the /naapi/getallrecgrouplist endpoint and parses the JSON reply
 * with Gson into an ItemCircleListEntity, which it keeps in a field. isCacheValid, getStatusCode
 * and getErrorMessage all read that stored entity, so they reflect the last parse and report no
 * entity until parse has run. getCachedData returns null.
 */
package com.baidu.education.circle.circlelist.task;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.circle.circlelist.data.getlist.ItemCircleListEntity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONObject;

public final class GetAllRecGroupListTask extends RequestTask {

    private ItemCircleListEntity entity; // 初始化列表实体类

    @Override
    protected final synchronized Object parse(final JSONObject json) {
        Gson gson = new Gson();
        ItemCircleListEntity entity = null;
        try {
            // Malformed JSON throws JsonSyntaxException, which is caught; the method then returns
            // null and clears the stored entity, so isCacheValid turns false and the status code
            // falls back to 0.
            entity = gson.fromJson(json.toString(), ItemCircleListEntity.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            entity = null;
        }
        this.entity = entity;
        return entity;

    }

    @Override
    protected final String getUrl() {
        return "token_cache_circlelist";
    }

    @Override
    protected final void onDataLoaded(final Object data) {
        super.onDataLoaded(data);
    }

    @Override
    protected final int getMethod() {
        return 0;
    }

    @Override
    protected final ApiRequest createRequest() {
        ApiRequest request = new ApiRequest(true, "/naapi/getallrecgrouplist");

        return request;
    }

    @Override
    protected final Object getCachedData() {
        return null;//不缓存

    }

    @Override
    protected final synchronized boolean isCacheValid() {
        return entity != null;
    }

    @Override
    protected final String getCacheTag() {
        return "";
    }

    @Override
    protected final int getStatusCode() {
        // Any link of the chain may be null, and a missing one gives 0.
        if (entity != null && entity.getStatus() != null && entity.getStatus().getCode() != null) {
            return entity.getStatus().getCode();
        }
        return 0;
    }

    @Override
    protected final String getErrorMessage() {
        if (entity != null && entity.getStatus() != null && entity.getStatus().getMsg() != null) {
            return entity.getStatus().getMsg().toString();
        }
        return "";
    }
}
