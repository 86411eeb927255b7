/*
 * Carries a numeric code and a text message from a JSON status object, compared and hashed by
 * those two values and printed through reflection.
 */
package com.baidu.education.user.my.data.delete;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Status {

    @Expose
    private Integer code;
    @Expose
    private String msg;

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Status)) {
            return false;
        }
        Status rhs = ((Status) other);
        return new EqualsBuilder().append(msg, rhs.msg).append(code, rhs.code).isEquals();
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
    public String getMsg() {
        return msg;
    }

    @Override
    public int hashCode() {
        // Appends msg then code; the append order fixes the hash value, but any order keeps equal
        // objects hashing alike.
        return new HashCodeBuilder().append(msg).append(code).toHashCode();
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
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
