/*
 * Holds the payload of a document-list response as Gson maps it from JSON: a list of item entries,
 * paging info in Page, an unread count and a result signature string. DatumListCacheTask parses
 * with a plain Gson instance, which ignores @Expose, so each non-static field is filled by its
 * JSON key, with @SerializedName giving the snake_case keys. equals, hashCode and toString all
 * cover the same four fields.
 */
package com.baidu.education.circle.datum.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data implements Serializable {
    private static final long serialVersionUID = -4443259678569156661L;

    @Expose
    private java.util.List<List> list = new ArrayList<List>();

    @Expose
    private Page page;

    @SerializedName("unread_notice_count")
    @Expose
    private Integer unreadNoticeCount;

    @SerializedName("result_sign")
    @Expose
    private String resultSign;

    @Override
    public boolean equals(final Object other) {
        boolean result;
        if (other == this) {
            result = true;
        } else if (!(other instanceof Data)) {
            result = false;
        } else {
            Data rhs = (Data) other;
            // Null compares equal only to null. The list is compared with its own equals, so
            // element order and each element's field values both matter.
            result = new EqualsBuilder().append(list, rhs.list).append(page, rhs.page)
                    .append(unreadNoticeCount, rhs.unreadNoticeCount)
                    .append(resultSign, rhs.resultSign).isEquals();
        }
        return result;
    }

    /**
     * @return The list
     */
    public java.util.List<List> getList() {
        return list;
    }

    /**
     * @return The page
     */
    public Page getPage() {
        return page;
    }

    /**
     * @return The resultSign
     */
    public String getResultSign() {
        return resultSign;
    }

    /**
     * @return The unreadNoticeCount
     */
    public Integer getUnreadNoticeCount() {
        return unreadNoticeCount;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, so equal objects hash alike; if all four fields are
        // null the result is 17 times 37 to the fourth power, 31860737.
        return new HashCodeBuilder().append(list).append(page)
                .append(unreadNoticeCount).append(resultSign).toHashCode();
    }

    /**
     * @param list The list
     */
    public void setList(final java.util.List<List> list) {
        this.list = list;
    }

    /**
     * @param page The page
     */
    public void setPage(final Page page) {
        this.page = page;
    }

    /**
     * @param resultSign The resultSign
     */
    public void setResultSign(final String resultSign) {
        this.resultSign = resultSign;
    }

    /**
     * @param unreadNoticeCount The unreadNoticeCount
     */
    public void setUnreadNoticeCount(final Integer unreadNoticeCount) {
        this.unreadNoticeCount = unreadNoticeCount;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
