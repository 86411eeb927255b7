/*
 * Builds a request for a fixed endpoint path from the parameters that setParams stored, maps the
 * JSON reply into a VisitorSendBBSEntity with Gson, and keeps that entity. isCacheValid,
 * getStatusCode and getErrorMessage then report on the last parse.
 */
package com.baidu.education.user.visitor.request;

import com.baidu.commonproject.base.net.ApiRequest;
import com.baidu.education.base.RequestTask;
import com.baidu.education.user.visitor.data.sendbbs.VisitorSendBBSEntity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public class VisitorInfoRequest extends RequestTask
{

	public static int counter = 0;

	private VisitorSendBBSEntity entity;

	private final String className = VisitorInfoRequest.class.getName();

	private HashMap<String, String> params = new HashMap<String, String>();

	@Override
	protected final synchronized Object parse(final JSONObject object)
	{
		// Any exception while mapping clears entity and returns null.
		try
		{
			// object.toString() turns the parsed JSONObject back into text, because Gson reads it
			// from a string here.
			Gson gson = Gson.class.newInstance();
			entity = gson.fromJson(object.toString(), VisitorSendBBSEntity.class);
			return entity;
		} catch (final Exception e)
		{
			e.getMessage();
			entity = null;
		}
		return null;
	}

	@Override
	protected final String getUrl()
	{
		return "";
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
		ApiRequest request = new ApiRequest("/naapi/getmypostlist");
		Set<String> set = params.keySet();
		for (String key : set)
		{
			request.addParam(key, params.get(key));
		}
		// Emptied after use, so a second createRequest without a new setParams sends no
		// parameters.
		params.clear();
		return request;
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
		// Yields -1 until a parse succeeds, or when the reply lacks a status or a code. Otherwise
		// it returns the code as parsed.
		return entity != null && entity.getStatus() != null && entity.getStatus().getCode() != null ? entity.getStatus().getCode() : -1;
	}

	@Override
	protected final String getErrorMessage()
	{
		// Gives the empty string when there is no parsed status or message. Any other msg value is
		// turned into text with toString.
		return entity != null && entity.getStatus() != null && entity.getStatus().getMsg() != null ? entity.getStatus().getMsg().toString() : "";
	}

}
