/*
 * Carries a numeric code and a message read from the keys code and msg. msg is typed Object, so
 * Gson can hold whatever JSON shape arrives, such as a string or a nested object.
 */
package com.baidu.education.circle.data.recgroup;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Status {

    @Expose
    private Integer code;
    @Expose
    private Object msg;

    public boolean equals(Object v) {
        boolean retVal = false;
        if (v == this) {
            retVal = true;
        } else if (v instanceof Status) {
            Status rhs = ((Status) v);
            retVal = new EqualsBuilder().append(this.code, rhs.code).append(this.msg, rhs.msg)
                    .isEquals();
        }
        return retVal;
    }

    public Integer getCode() {
        return code;
    }

    public Object getMsg() {
        return msg;
    }

    public int hashCode() {
        return new HashCodeBuilder().append(code).append(msg).toHashCode();
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
