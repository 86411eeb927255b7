/*
 * Holds the data object returned after user info is uploaded, as read by Gson: its single field
 * resultSign is filled from the JSON key result_sign. Equality, hashing and toString all derive
 * from that field, so two instances with the same sign (or both null) are equal and hash alike.
 */
package com.baidu.education.user.my.data.userinfo.updateinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 上传用户信息时返回的data
 */

public class Data implements Serializable {

    /**
     * Expose lets a Gson built with excludeFieldsWithoutExposeAnnotation include this field, and
     * SerializedName maps it to result_sign.
     */
    @Expose
    @SerializedName("result_sign")
    private String resultSign;
    private final static long serialVersionUID = -1207919878807343296L;

    /**
     * 
     * @return
     *     The resultSign
     */
    public String getResultSign() {
        return resultSign;
    }

    /**
     * 
     * @param resultSign
     *     The result_sign
     */
    public void setResultSign(String resultSign) {
        this.resultSign = resultSign;
    }




    @Override
    public boolean equals(Object o) {
        if (this == o){
            return true;
        }

        // Also covers null, since instanceof is false for null; an instance of a subclass can
        // still pass.
        if (o instanceof Data == false) {
            return false;
        }

        Data d = (Data)o;
        return new EqualsBuilder().append(this.resultSign, d.resultSign).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.resultSign).toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
