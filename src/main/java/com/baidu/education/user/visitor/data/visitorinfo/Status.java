/*
 * Holds a reply's status as an integer code plus a message of any JSON type, with equals, hashCode
 * and toString over both.
 */
package com.baidu.education.user.visitor.data.visitorinfo;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Status
{
	@Expose
	private Integer code;
	@Expose
	private Object msg;

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
		{
			return true;
		}
		if ((other instanceof Status) == false)
		{
			return false;
		}
		Status rhs = ((Status) other);
		return new EqualsBuilder().append(code, rhs.code).append(msg, rhs.msg).isEquals();
	}

	/**
	 * @return The code
	 */
	public Integer getCode()
	{
		return code;
	}

	/**
	 * @return The msg
	 */
	public Object getMsg()
	{
		return msg;
	}

	@Override
	public int hashCode()
	{
		// With HashCodeBuilder's defaults, code 1 and a null msg give (17 × 37 + 1) × 37 = 23310,
		// because a null only multiplies by 37.
		return new HashCodeBuilder().append(code).append(msg).toHashCode();
	}

	/**
	 * @param code
	 *            The code
	 */
	public void setCode(Integer code)
	{
		this.code = code;
	}

	/**
	 * @param msg
	 *            The msg
	 */
	public void setMsg(Object msg)
	{
		this.msg = msg;
	}

	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}

}
