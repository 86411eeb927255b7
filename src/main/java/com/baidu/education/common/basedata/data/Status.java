/*
 * Status block with an integer code and a message of any JSON type. CommonBaseDataRequest reads
 * the code for its status code and the message's toString for its error text. Equality and hash
 * cover both fields.
 */
package com.baidu.education.common.basedata.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Status implements Serializable {
    private static final long serialVersionUID = 5142359271620541043L;

    @Expose
    private Integer code;
    /**
     * Declared Object, so Gson fills it with a String, Double, list or map depending on the JSON
     * value.
     */
    @Expose
    private Object msg;

    @Override
    public boolean equals(Object other) {
        // msg is compared through its own equals, so a map message compares by contents.
        return (other == this) ||
                ((other instanceof Status) &&
                new EqualsBuilder()
                        .append(code, ((Status) other).code)
                        .append(msg, ((Status) other).msg)
                        .isEquals());
    }

    public Integer getCode() {
        return this.code;
    }

    public Object getMsg() {
        return this.msg;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(code)
                .append(msg)
                .toHashCode();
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
