/*
 * Fetches a page of notices from /naapi/getnoticelist, parses the reply into a GetNoticeEntity and
 * saves it to EntityCache once loaded. setParams replaces the parameter map and createRequest
 * drains it into the request, as in DeleteNoticeTask. Cached data comes from EntityCache.getNotice
 * under the tag "token_cache_sysmsg", which getUrl also returns. parse and isCacheValid lock the
 * task.
 */
package com.baidu.education.message.notice;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.cache.EntityCache;
import com.baidu.education.message.data.getnotice.GetNoticeEntity;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public final class GetNoticeTask extends RequestTask {
    /**
     * Must stay 0 to match the literal case in NoticeRequestManager.
     */
    public static int TYPE = 0;

    private HashMap<String, String> params = new HashMap<String, String>();

    private GetNoticeEntity entity;

    @Override
    protected final synchronized Object parse(JSONObject jsonObject) {
        try {
            Gson gson = Gson.class.newInstance();
            entity = gson.fromJson(jsonObject.toString(), GetNoticeEntity.class);
            return entity;
        }
        catch (Exception e) {
            e.printStackTrace();
            // Clearing entity on failure makes isCacheValid false and getStatusCode -1, and stops
            // onDataLoaded from saving an earlier entity.
            entity = null;
            return null;
        }
    }

    @Override
    protected final String getUrl() {
        return "token_cache_sysmsg";
    }

    @Override
    protected final void onDataLoaded(Object data) {
        // Saves the parsed field rather than the data argument, and only when parsing succeeded;
        // super.onDataLoaded is not called here.
        if (entity != null) {
            EntityCache.saveNotice(entity);
        }
    }

    @Override
    public final void setParams(HashMap<String, String> params) {
        if (this.params == null) {
            this.params = new HashMap<String, String>();
        }
        else {
            this.params.clear();
        }
        this.params.putAll(params);
    }

    @Override
    protected final int getMethod() {
        return 0;
    }

    @Override
    protected final ApiRequest createRequest() {
        ApiRequest request = new ApiRequest("/naapi/getnoticelist");
        for (String key : this.params.keySet()) {
            request.addParam(key, this.params.get(key));
        }
        // As in DeleteNoticeTask, the parameters are used once; a second request without setParams
        // carries none.
        this.params.clear();
        return request;
    }

    @Override
    protected final Object getCachedData() {
        // Returns whatever EntityCache last saved, which need not be the reply this task just
        // parsed.
        return EntityCache.getNotice();
    }

    @Override
    protected final synchronized boolean isCacheValid() {
        return entity != null;
    }

    @Override
    protected final String getCacheTag() {
        return "token_cache_sysmsg";
    }


    @Override
    protected final int getStatusCode() {
        // -1 when no parsed result is held or it has no status or code.
        return entity != null && entity.getStatus() != null && entity.getStatus().getCode() != null ? entity.getStatus().getCode() : -1;
    }

    @Override
    protected final String getErrorMessage() {
        return entity != null && entity.getStatus() != null ? (entity.getStatus().getMsg() != null ? entity.getStatus().getMsg().toString() : "") : "";
    }
}
