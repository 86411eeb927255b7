/*
 * Data part of a removecollect reply. It has the same two fields and JSON keys as the Data in the
 * collect package but is a separate type, so an instance of one never equals an instance of the
 * other.
 */
package com.baidu.education.circle.bbs.data.removecollect;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data {

    /**
     * Gson reads this field from the key result_sign, not from the Java name.
     */
    @SerializedName("result_sign")
    @Expose
    private String resultSign;
    /**
     * Stays null when unread_notice_count is absent, so callers must check before unboxing it.
     */
    @SerializedName("unread_notice_count")
    @Expose
    private Integer unreadNoticeCount;

    public String getResultSign() {
        return resultSign;
    }

    public void setResultSign(String resultSign) {
        this.resultSign = resultSign;
    }

    public Integer getUnreadNoticeCount() {
        return unreadNoticeCount;
    }

    public void setUnreadNoticeCount(Integer unreadNoticeCount) {
        this.unreadNoticeCount = unreadNoticeCount;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Data)) {
            return false;
        }
        Data rhs = ((Data) other);
        // Compares resultSign and then unreadNoticeCount; hashCode appends both in that order,
        // keeping equal objects on equal hashes.
        return new EqualsBuilder().append(resultSign, rhs.resultSign).append(unreadNoticeCount, rhs.unreadNoticeCount).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(resultSign).append(unreadNoticeCount).toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
