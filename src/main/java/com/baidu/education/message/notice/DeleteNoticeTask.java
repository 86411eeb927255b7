/*
 * A RequestTask that sends a delete-notices request and turns the JSON reply into a
 * DeleteNoticeEntity. setParams stores the parameters, createRequest copies them into an
 * ApiRequest for /naapi/deletenotices and empties the map, and parse keeps the result that
 * getStatusCode and getErrorMessage then read. getCachedData returns null and the cache tag is
 * empty. parse and isCacheValid lock the task, so the cache check sees the last stored entity.
 */
package com.baidu.education.message.notice;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.message.data.deletenotice.DeleteNoticeEntity;
import com.google.gson.Gson;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

public class DeleteNoticeTask extends RequestTask {
    /**
     * Must stay 1 to match NoticeRequestManager, which switches on the literal because this field
     * is not final and cannot be a case label.
     */
    public static int TYPE = 1;

    private final String logTag = DeleteNoticeTask.class.getName();

    private HashMap<String, String> params = new HashMap<String, String>();

    private DeleteNoticeEntity entity;

    @Override
    protected final synchronized Object parse(JSONObject jsonObject) {
        try {
            // Builds a default Gson by reflection; a default Gson does not filter on @Expose, so
            // fields bind by name or SerializedName whether or not they are annotated.
            Gson gson = Gson.class.newInstance();
            entity = gson.fromJson(jsonObject.toString(), DeleteNoticeEntity.class);
            return entity;
        }
        catch (Exception e) {
            // Any failure is logged and null returned; entity keeps whatever an earlier successful
            // parse stored.
            Log.e(logTag, "parse failed", e);
            return null;
        }
    }

    @Override
    protected final String getUrl() {
        return "";
    }

    @Override
    protected final void onDataLoaded(Object data) {
        super.onDataLoaded(data);
    }

    @Override
    public final void setParams(HashMap<String, String> params) {
        // Replaces the stored parameters rather than merging them, since earlier keys are cleared
        // first; a null argument makes putAll throw NullPointerException.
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
        ApiRequest request = new ApiRequest("/naapi/deletenotices");
        for (String key : this.params.keySet()) {
            request.addParam(key, this.params.get(key));
        }
        // Clearing after the copy makes the parameters single-use: a second createRequest with no
        // setParams between sends the request with none.
        this.params.clear();
        return request;
    }

    @Override
    protected final Object getCachedData() {
        return null;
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
        // -1 means no status code is available.
        if (entity == null || entity.getStatus() == null || entity.getStatus().getCode() == null) {
            return -1;
        }
        return entity.getStatus().getCode();
    }

    @Override
    protected final String getErrorMessage() {
        // Returns msg.toString(), or "" when there is no entity, status or msg; it never returns
        // null.
        return entity != null && entity.getStatus() != null ? (entity.getStatus().getMsg() != null ? entity.getStatus().getMsg().toString() : "") : "";
    }

}
