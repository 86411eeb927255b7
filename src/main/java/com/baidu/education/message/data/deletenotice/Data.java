/*
 * Holds the payload of a delete-notice reply as read by Gson: the unread notice count and a result
 * sign, with value equality over both fields. Both fields are boxed, so a reply that omits a key
 * leaves that field null rather than zero.
 */
package com.baidu.education.message.data.deletenotice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data {
    /**
     * Filled from the JSON key "unread_notice_count"; the Java name differs, so the SerializedName
     * mapping is the only link between them.
     */
    @Expose
    @SerializedName("unread_notice_count")
    private Integer unreadNoticeCount;
    @Expose
    @SerializedName("result_sign")
    private String  resultSign;

    // Default methods

    @Override
    public boolean equals(Object o) {
        // The same instance returns true at once, and any non-Data, including null, is unequal;
        // otherwise both fields compare with null-safe equals, the same fields hashCode uses.
        return (o == this ? true : (!(o instanceof Data) ? false
                : new EqualsBuilder()
                        .append(unreadNoticeCount, ((Data) o).unreadNoticeCount)
                        .append(resultSign, ((Data) o).resultSign).isEquals()));
    }

    public String getResultSign() {
        return resultSign;
    }

    public Integer getUnreadNoticeCount() {
        return unreadNoticeCount;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(unreadNoticeCount).append(resultSign).toHashCode();
    }

    public void setResultSign(String resultSign) {
        this.resultSign = resultSign;
    }

    public void setUnreadNoticeCount(Integer unreadNoticeCount) {
        this.unreadNoticeCount = unreadNoticeCount;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
