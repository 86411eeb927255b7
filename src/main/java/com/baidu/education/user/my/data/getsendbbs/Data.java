/*
 * Models one page of entries from a JSON response: paging numbers total, count, page and page
 * size, a has_more flag, and a list of this package's List entries. Gson fills the fields by key,
 * and equals, hashCode and toString cover all six fields, delegating to each entry for the list.
 */
package com.baidu.education.user.my.data.getsendbbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data {

    @Expose
    private Integer total;
    /**
     * java.util.List is written in full because List here is this package's entry class; the
     * initializer gives new objects, and Gson-built objects lacking the list key, an empty list
     * instead of null.
     */
    @Expose
    private java.util.List<List> list = new ArrayList<List>();
    @SerializedName("page_size")
    @Expose
    private Integer pageSize;
    @Expose
    private Integer count;
    @Expose
    private Integer page;
    @Expose
    private Boolean has_more;

    /**
     * 
     * @return
     *     The count
     */
    public Integer getCount() {
        return count;
    }

    /**
     * 
     * @return
     *     The has_more
     */
    public Boolean getHas_more() {
        // Null when the key was absent; unboxing the result into a boolean then throws a
        // NullPointerException.
        return has_more;
    }

    /**
     * 
     * @return
     *     The list
     */
    public java.util.List<List> getList() {
        // Hands out the stored list, not a copy, so caller edits reach this object's equality and
        // hash.
        return list;
    }

    /**
     * 
     * @return
     *     The page
     */
    public Integer getPage() {
        return page;
    }

    /**
     * 
     * @return
     *     The pageSize
     */
    public Integer getPageSize() {
        return pageSize;
    }

    /**
     * 
     * @return
     *     The total
     */
    public Integer getTotal() {
        return total;
    }

    /**
     * 
     * @param count
     *     The count
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * 
     * @param has_more
     *     The has_more
     */
    public void setHas_more(Boolean has_more) {
        this.has_more = has_more;
    }

    /**
     * 
     * @param list
     *     The list
     */
    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    /**
     * 
     * @param page
     *     The page
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    /**
     * 
     * @param pageSize
     *     The page_size
     */
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 
     * @param total
     *     The total
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Data)) {
            return false;
        }
        Data rhs = ((Data) other);
        // Six fields compared with null equal to null; hashCode below uses the same six, so equal
        // pages hash alike.
        return new EqualsBuilder().append(list, rhs.list).append(pageSize, rhs.pageSize).append(count, rhs.count).append(total, rhs.total).append(page, rhs.page).append(has_more, rhs.has_more).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(list).append(pageSize).append(count).append(total).append(page).append(has_more).toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
