/*
 * Carries a response's code and msg values as parsed by Gson; both fields take part in equality,
 * hashing and the reflective toString.
 */
package com.baidu.education.user.my.data.mygroup;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Status {

	@Expose
	private Integer code;
	/**
	 * Declared as Object, so Gson chooses the runtime type from the JSON: a String, a Double for
	 * any number, a list or a map. Equality then follows that type's equals, so a msg of 1 and a
	 * msg of "1" differ.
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
