/*
 * Holds one page of a paged JSON response whose items are collectbbs List records, filled by Gson
 * from the keys count, has_more, list, page, page_size and total. Equality, hashing and printing
 * come from the commons-lang builders over all six fields. Each item in list is compared by its
 * own equals, so two pages decoded from the same JSON are equal.
 */
package com.baidu.education.user.my.data.collectbbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data {

    @Expose
    private Integer count;
    @Expose
    private Boolean has_more;
    /**
     * The element type List is this package's class, which hides java.util.List here, so the
     * collection type must be written in full. Gson builds the object with its no-argument
     * constructor, so a response with no list key keeps this empty list rather than null.
     */
    @Expose
    private java.util.List<List> list = new ArrayList<List>();
    @Expose
    private Integer page;
    @SerializedName("page_size")
    @Expose
    private Integer pageSize;
    @Expose
    private Integer total;

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Data)) return false;
        Data rhs = ((Data) other);
        return new EqualsBuilder().append(this.list, rhs.list).append(this.pageSize, rhs.pageSize).append(this.count, rhs.count).append(this.total, rhs.total).append(this.page, rhs.page).append(this.has_more, rhs.has_more).isEquals();
    }

    public Integer getCount() {
        return count;
    }

    public Boolean getHas_more() {
        return has_more;
    }

    public java.util.List<List> getList() {
        return list;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getTotal() {
        return total;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal pages hash alike. getList returns this live
        // list, so adding items through it changes both the hash and equality.
        return new HashCodeBuilder().append(list).append(pageSize).append(count).append(total).append(page).append(has_more).toHashCode();
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setHas_more(Boolean has_more) {
        this.has_more = has_more;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    public void setPage(Integer page) {
        this.page = page;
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
