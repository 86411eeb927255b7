/*
 * Gson model for the discussion_list object in the circle detail data: a list of this package's
 * own List elements, plus the has_more, page_size and total values. The field type is written as
 * java.util.List because the bare name List in this package means the element class. equals,
 * hashCode and toString cover all four fields.
 */
package com.baidu.education.circle.bbs.data.circledetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class DiscussionList {
    @SerializedName("has_more")
    @Expose
    private Boolean hasMore;
    /**
     * Starts empty, so a response without the key gives an empty list rather than null.
     */
    @Expose
    private java.util.List<List> list = new ArrayList<List>();
    @SerializedName("page_size")
    @Expose
    private Integer pageSize;
    @Expose
    private Integer total;

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DiscussionList) == false) {
            return false;
        }
        DiscussionList rhs = ((DiscussionList) other);
        return new EqualsBuilder().append(pageSize, rhs.pageSize).append(hasMore, rhs.hasMore).append(total, rhs.total).append(list, rhs.list).isEquals();
    }

    public Boolean getHasMore() {
        return hasMore;
    }

    /**
     * Returns the live list, so changing it changes this object's equality and hash.
     */
    public java.util.List<List> getList() {
        return list;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getTotal() {
        return total;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(pageSize).append(hasMore).append(total).append(list).toHashCode();
    }

    public void setHasMore(Boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
