/*
 * Holds a numeric code and a message from a JSON status object, with value equality and
 * reflection-based printing over both.
 */
package com.baidu.education.user.my.data.getsendbbs;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Status {

    @Expose
    private Integer code;
    /**
     * Typed Object, so Gson stores whatever JSON type arrives: a string as String, a number as
     * Double, an object as a map, an array as a list, null as null.
     */
    @Expose
    private Object msg;

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Status)) {
            return false;
        }
        Status rhs = ((Status) other);
        // msg compares through its own equals, so a message read as the string "1" never equals
        // one read as the number 1.
        return new EqualsBuilder().append(code, rhs.code).append(msg, rhs.msg).isEquals();
    }

    /**
     * 
     * @return
     *     The code
     */
    public Integer getCode() {
        return code;
    }

    /**
     * 
     * @return
     *     The msg
     */
    public Object getMsg() {
        return msg;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(code).append(msg).toHashCode();
    }

    /**
     * 
     * @param code
     *     The code
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * 
     * @param msg
     *     The msg
     */
    public void setMsg(Object msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
