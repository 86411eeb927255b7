/*
 * Requests /naapi/getmyinfo, parses the JSON reply into a MyUserInfoEntity and keeps a copy in
 * EntityCache. setParams and createRequest pass parameters to one ApiRequest and then drop them.
 * parse stores entity, and onDataLoaded writes that entity to EntityCache. getCachedData returns
 * the EntityCache copy unless disableCache has been called on this instance.
 */
package com.baidu.education.user.my.request;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.cache.EntityCache;
import com.baidu.education.user.my.data.userinfo.getinfo.MyUserInfoEntity;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public final class UserInfoModel extends RequestTask {

    private HashMap<String, String> params;
    public static int type = 0x01;
    private MyUserInfoEntity entity;
    /**
     * Starts true; only disableCache changes it, and no method sets it back.
     */
    private boolean cacheEnabled = true;

    public UserInfoModel() {
	params = new HashMap<String, String>();
    }

    @Override
    protected final synchronized Object parse(final JSONObject jobj) {
	try {
	    // On failure null is returned and entity is cleared.
	    entity = Gson.class.newInstance().fromJson(jobj.toString(), MyUserInfoEntity.class);
	    return entity;
	} catch (final Exception e) {
	    e.getMessage();
	    entity = null;
	}
	return null;
    }

    @Override
    protected final String getUrl() {
	// A fixed string returned as the URL, while the request path is set in createRequest.
	return "token_cache_userotherInfo";
    }

    @Override
    protected final void onDataLoaded(final Object data) {
	if (entity != null) {
	    EntityCache.saveMyUserInfo(entity);
	}
    }

    @Override
    public final void setParams(final HashMap<String, String> params) {
	if (this.params == null) {
	    this.params = new HashMap<String, String>();
	} else {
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
	final ApiRequest request = new ApiRequest("/naapi/getmyinfo");
	for (final String key : params.keySet()) {
	    request.addParam(key, params.get(key));
	}
	params.clear();
	return request;
    }

    @Override
    protected final Object getCachedData() {
	// Returns null while the cache is disabled, even if EntityCache holds an entry.
	return cacheEnabled ? EntityCache.getMyUserInfo() : null;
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
	if (entity != null && entity.getStatus() != null && entity.getStatus().getCode() != null) {
	    return entity.getStatus().getCode();
	}
	// -1 signals that no parsed result is held.
	return -1;
    }

    @Override
    protected final String getErrorMessage() {
	if (entity != null && entity.getStatus() != null && entity.getStatus().getMsg() != null) {
	    return entity.getStatus().getMsg().toString();
	}
	return "";
    }

    /**
     * 不使用本模块的cache
     */
    public final void disableCache() {
	// Applies to this instance only, since cacheEnabled is an instance field.
	this.cacheEnabled = false;
    }

}
