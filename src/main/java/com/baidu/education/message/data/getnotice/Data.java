/*
 * Models one page of the notice-list reply: the notice entries, a count, a has-more flag, the page
 * size, the unread count and a result sign. Snake_case JSON keys map to fields through
 * SerializedName, and fields without it bind by their own names. It and its List entries implement
 * Serializable, so a whole page can go through Java serialization. Equality and hashing span all
 * six fields.
 */
package com.baidu.education.message.data.getnotice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data implements Serializable {
    /**
     * Fixed explicitly so recompiling does not change the stream id; changing it makes previously
     * serialized pages fail to load.
     */
    private static final long serialVersionUID = -3359788720589725836L;

    @Expose
    @SerializedName("unread_notice_count")
    private Integer           unreadNoticeCount;
    @Expose
    private java.util.List<List> list          = new ArrayList<List>();
    @Expose
    private Integer           count;
    @Expose
    @SerializedName("has_more")
    private Boolean           hasMore;
    @Expose
    @SerializedName("page_size")
    private Integer           pageSize;
    @Expose
    @SerializedName("result_sign")
    private String            resultSign;

    // Default methods

    @Override
    public boolean equals(Object o) {
        // Compares list element by element through List.equals, so two pages are equal only when
        // every entry and all five other fields match.
        return (o == this ? true : (!(o instanceof Data) ? false
                : new EqualsBuilder()
                        .append(list, ((Data) o).list)
                        .append(hasMore, ((Data) o).hasMore)
                        .append(pageSize, ((Data) o).pageSize)
                        .append(count, ((Data) o).count)
                        .append(unreadNoticeCount, ((Data) o).unreadNoticeCount)
                        .append(resultSign, ((Data) o).resultSign).isEquals()));
    }

    public Integer getCount() {
        return count;
    }

    public Boolean getHasMore() {
        return hasMore;
    }

    public java.util.List<List> getList() {
        return list;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getResultSign() {
        return resultSign;
    }

    public Integer getUnreadNoticeCount() {
        return unreadNoticeCount;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(list).append(hasMore).append(pageSize).append(count)
                .append(unreadNoticeCount).append(resultSign).toHashCode();
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setHasMore(Boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Stores the given reference as is, so later changes by the caller show through getList, and
     * passing null makes getList return null.
     */
    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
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
