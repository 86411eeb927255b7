/*
 * Status part of a report reply, carrying a code and a message of any JSON type, with equality and
 * hashing over both.
 */
package com.baidu.education.circle.bbs.data.report;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Status {

    @Expose
    private Integer code;
    /**
     * Object holds whatever JSON type Gson finds: a String, a Double for a number, or a map or
     * list for nested values.
     */
    @Expose
    private Object msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Status)) {
            return false;
        }
        Status rhs = ((Status) other);
        return new EqualsBuilder().append(code, rhs.code).append(msg, rhs.msg).isEquals();
    }

    @Override
    public int hashCode() {
        // Same fields in the same order as equals, so equal statuses always share a hash.
        return new HashCodeBuilder().append(code).append(msg).toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
