/*
 * Holds the status block of a server response, a message and a numeric code, mapped by Gson from
 * the JSON keys msg and code because no SerializedName renames them. equals and hashCode combine
 * both fields in the same order, so instances with matching msg and code, nulls included, are
 * equal and share a hash.
 */
package com.baidu.education.user.my.data.userinfo.updateinfo;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 返回的status
 */

public class Status implements Serializable {

    @Expose
    private String msg;
    /**
     * Integer rather than int, so a response without a code leaves it null instead of 0.
     */
    @Expose
    private Integer code;
    private final static long serialVersionUID = -4343185543805807174L;

    /**
     * 
     * @return
     *     The msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     * 
     * @param msg
     *     The msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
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
     * @param code
     *     The code
     */
    public void setCode(Integer code) {
        this.code = code;
    }




    @Override
    public boolean equals(Object o) {
        if (this == o){
            return true;
        }

        if (o instanceof Status == false) {
            return false;
        }

        Status s = (Status)o;
        return new EqualsBuilder().append(this.msg, s.msg).append(this.code, s.code).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.msg).append(this.code).toHashCode();
    }

    /**
     * Lists the instance fields by reflection; serialVersionUID is static and so left out.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
