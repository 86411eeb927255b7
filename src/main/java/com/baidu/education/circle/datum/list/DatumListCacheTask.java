/*
 * Fetches the document list as a RequestTask and parses the JSON reply with Gson into a
 * DatumListEntity. Once loaded, the entity is saved to EntityCache, and it is read back from there
 * as cached data. parse keeps the last parsed entity in a field, and the cache tag, status code
 * and error message are all derived from it. A single ApiRequest is built lazily on the first
 * createRequest call and reused after that.
 */
package com.baidu.education.circle.datum.list;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.cache.EntityCache;
import com.baidu.education.circle.datum.data.DatumListEntity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONObject;

public class DatumListCacheTask extends RequestTask {
    private ApiRequest request;

    private DatumListEntity datumList;

    @Override
    protected final synchronized Object parse(final JSONObject jsonObject) {
        DatumListEntity entity = null;
        if (jsonObject != null) {
            Gson gson = new Gson();
            try {
                entity = gson.fromJson(jsonObject.toString(), DatumListEntity.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();

                String tagName = DatumListCacheTask.class.getSimpleName();
                String statusLog = e.toString();
                entity = null;
            }
            datumList = entity;
        }
        return entity;
    }

    @Override
    protected final String getUrl() {
        return "token_cache_datumlist";
    }

    @Override
    protected final void onDataLoaded(final Object o) {
        // Anything that is not a DatumListEntity, null included, is not saved.
        if (o instanceof DatumListEntity) {
            DatumListEntity data = (DatumListEntity) o;
            EntityCache.saveDatumList(data);
        }
    }

    @Override
    protected final int getMethod() {
        return super.getMethod();
    }

    @Override
    protected final ApiRequest createRequest() {
        if (request == null) {
            request = new ApiRequest(false, "/naapi/getdoclist");
        }
        return request;
    }

    @Override
    protected final Object getCachedData() {
        return EntityCache.getDatumList();
    }

    @Override
    protected final synchronized boolean isCacheValid() {
        // True only once createRequest has built the request object.
        return request != null;
    }

    @Override
    protected final String getCacheTag() {
        // Returns the result signature of the last parsed response, or an empty string when
        // nothing was parsed or the response has no data block.
        return datumList != null && datumList.getData() != null ? datumList.getData().getResultSign() : "";
    }

    @Override
    protected final int getStatusCode() {
        // Falls back to -1 when no status code was parsed.
        return datumList != null && datumList.getStatus() != null && datumList.getStatus().getCode() != null
                ? datumList.getStatus().getCode() : -1;
    }

    @Override
    protected final String getErrorMessage() {
        return datumList != null && datumList.getStatus() != null && datumList.getStatus().getMsg() != null ?
                datumList.getStatus().getMsg().toString() : "";
    }
}
