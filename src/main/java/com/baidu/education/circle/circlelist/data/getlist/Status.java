/*
 * Holds the status block of a response: a numeric code and a message. msg is typed Object, so Gson
 * turns whatever JSON value arrives into a generic value such as a String, a number or a map, and
 * readers turn it into text with toString.
 */
package com.baidu.education.circle.circlelist.data.getlist;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Status implements Serializable {
    private static final long serialVersionUID = -1872059255439573L;

    @Expose
    private Integer code;
    @Expose
    private Object msg;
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
     * @param code
     *     The code
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     *
     * @return
     *     The msg
     */
    public Object getMsg() {
        return msg;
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
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Status) == false) {
            return false;
        }
        Status rhs = ((Status) other);
        // Both fields must match, with null equal to null; msg is compared through the equals of
        // whatever type Gson produced for it.
        return new EqualsBuilder().append(this.code, rhs.code).append(this.msg, rhs.msg).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(code).append(msg).toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
