/*
 * Carries the code and msg values of a get-info response, parsed by Gson, with equality, hashing
 * and the reflective toString over both fields. Unlike the mygroup Status of the same shape, this
 * one is Serializable, so it can be stored alongside the profile data.
 */
package com.baidu.education.user.my.data.userinfo.getinfo;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Status implements Serializable {

    private final static long serialVersionUID = 5480571719990001882L;
	@Expose
	private Integer code;
	/**
	 * Java serialization of this object succeeds only when the runtime value stored here is itself
	 * serializable, and that depends on what the JSON or setMsg supplied.
	 */
	@Expose
	private Object msg;

	@Override
	public boolean equals(java.lang.Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof Status) == false) {
			return false;
		}
		Status rhs = ((Status) other);
		return new EqualsBuilder().append(code, rhs.code)
				.append(msg, rhs.msg).isEquals();
	}

	public Integer getCode() {
		return code;
	}

	public Object getMsg() {
		return msg;
	}

	@Override
	public int hashCode() {
		// With HashCodeBuilder's defaults of 17 and 37, a code of 0 and a null msg give
		// (17*37+0)*37 = 23273.
		return new HashCodeBuilder().append(code).append(msg).toHashCode();
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public void setMsg(Object msg) {
		this.msg = msg;
	}

	@Override
	public java.lang.String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

}
