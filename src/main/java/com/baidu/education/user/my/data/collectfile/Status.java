/*
 * Carries a response status as a numeric code plus a message, decoded by Gson. equals, hashCode
 * and toString derive from both fields through the commons-lang builders.
 */
package com.baidu.education.user.my.data.collectfile;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Status {

    @Expose
    private Integer code;
    /**
     * Declared as Object, so Gson stores whatever JSON value arrives in its own general form, a
     * string, number, boolean, list or map. Equality then follows that form's equals.
     */
    @Expose
    private Object msg;

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Status)) return false;
        Status rhs = ((Status) other);
        return new EqualsBuilder().append(this.code, rhs.code).append(this.msg, rhs.msg).isEquals();
    }

    public Integer getCode() {
        return code;
    }

    public Object getMsg() {
        return msg;
    }

    @Override
    public int hashCode() {
        // With both fields null this returns 17 × 37 × 37 = 23273.
        return new HashCodeBuilder().append(code).append(msg).toHashCode();
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
