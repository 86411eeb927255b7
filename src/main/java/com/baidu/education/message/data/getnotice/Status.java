/*
 * Holds a reply status: an integer code and a message of undeclared type, compared and hashed by
 * both.
 */
package com.baidu.education.message.data.getnotice;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Status implements Serializable {
    private static final long serialVersionUID = 4453294825815971666L;

    /**
     * Declared Object, so Gson keeps whatever JSON type arrives: a string stays a String, a number
     * becomes a Double, an object becomes a map. A JSON 1 therefore reads back as 1.0, and its
     * toString gives "1.0".
     */
    @Expose
    private Object            msg;
    @Expose
    private Integer           code;

    // Default methods

    @Override
    public boolean equals(Object o) {
        // msg compares with its runtime type's equals, so a String "1" and a Double 1.0 are
        // unequal.
        return (o == this ? true : (!(o instanceof Status) ? false
                : new EqualsBuilder().append(code, ((Status) o).code).append(msg, ((Status) o).msg)
                        .isEquals()));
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
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
