/*
 * Holds one page of a paged JSON response whose items are collectfile List records. Gson fills the
 * paging counters and the item list, with page_size mapped onto pageSize. equals, hashCode and
 * toString all derive from the six fields through the commons-lang builders, so comparison also
 * reaches each item in list.
 */
package com.baidu.education.user.my.data.collectfile;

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
     * List resolves to this package's record class, which hides java.util.List, hence the
     * qualified collection type. The empty list stays when the JSON has no list key, because Gson
     * builds the object through its no-argument constructor.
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
        // Uses the same six fields as equals. getList returns the live list, so adding items
        // through it changes the hash.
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
