/*
 * Builds a request for a fixed endpoint path from the parameters that setParams stored, and maps
 * the JSON reply into a VisitUserInfoEntity with Gson. The parsed entity is kept in a field, so
 * isCacheValid, getStatusCode and getErrorMessage all report on the last parse. createRequest
 * empties the stored parameters after copying them, so each request needs a fresh setParams call
 * to carry any.
 */
package com.baidu.education.user.visitor.request;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.user.visitor.data.visitorinfo.VisitUserInfoEntity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public class VisitorDiscussionRequest extends RequestTask
{

	public static int counter = 0;

	/**
	 * Null before any parse and after a failed one. parse and isCacheValid synchronize on this
	 * object when they touch it.
	 */
	private VisitUserInfoEntity entity;

	private final String className = VisitorDiscussionRequest.class.getName();

	private HashMap<String, String> params = new HashMap<String, String>();

	@Override
	protected final synchronized Object parse(final JSONObject object)
	{
		// On any exception entity is cleared and null is returned, so no older response is
		// reported.
		try
		{
			// Created reflectively through the no-argument constructor, so the @Expose marks on
			// the data classes are not consulted. Any construction failure is caught like a
			// mapping error.
			Gson gson = Gson.class.newInstance();
			entity = gson.fromJson(object.toString(), VisitUserInfoEntity.class);
			return entity;
		} catch (final Exception e)
		{
			entity = null;
			e.getMessage();
		}
		return null;
	}

	@Override
	protected final String getUrl()
	{
		return "";
	}

	@Override
	protected final void onDataLoaded(Object data)
	{
		super.onDataLoaded(data);
	}

	@Override
	public final void setParams(HashMap<String, String> params)
	{
		if (this.params == null)
		{
			this.params = new HashMap<String, String>();
		} else
		{
			this.params.clear();
		}
		// The caller's map is copied, so later changes to it don't reach the request. A null
		// argument makes putAll throw after the old entries are already cleared.
		this.params.putAll(params);
	}

	@Override
	protected final int getMethod()
	{
		return 0;
	}

	@Override
	protected final ApiRequest createRequest()
	{
		ApiRequest request = new ApiRequest("/naapi/getmyinfo");
		Set<String> set = params.keySet();
		// HashMap iteration order is unspecified, so the parameters may be added in any order.
		for (String key : set)
		{
			request.addParam(key, params.get(key));
		}
		params.clear();
		return request;
	}

	@Override
	protected final Object getCachedData()
	{
		return super.getCachedData();
	}

	@Override
	protected final synchronized boolean isCacheValid()
	{
		return entity != null;
	}

	@Override
	protected final String getCacheTag()
	{
		return "";
	}

	@Override
	protected final int getStatusCode()
	{
		// -1 when no parsed result is held or the response had no status.
		return entity != null && entity.getStatus()!=null && entity.getStatus().getCode()!=null ? entity.getStatus().getCode() : -1;
	}

	@Override
	protected final String getErrorMessage()
	{
		return entity != null && entity.getStatus()!=null && entity.getStatus().getMsg() != null ? entity.getStatus().getMsg().toString() : "";
	}

}
