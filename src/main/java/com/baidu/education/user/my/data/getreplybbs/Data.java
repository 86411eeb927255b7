/*
 * Models one page of entries from a JSON response: paging numbers (total, page, page size), a
 * has_more flag, a list of this package's List entries, a result sign and an unread notice count.
 * Gson fills each field by its key, and the getters and setters read and replace the fields
 * directly. equals, hashCode and toString all work over the same seven fields, reaching into each
 * entry's own equals, hashCode and toString for the list.
 */
package com.baidu.education.user.my.data.getreplybbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data {

    @Expose
    private Integer total;
    @Expose
    private Integer page;
    /**
     * java.util.List is spelled out because the simple name List in this package means the entry
     * class; a new object starts with an empty list, and Gson keeps that empty list when the key
     * is absent because it builds through the no-argument constructor.
     */
    @Expose
    private java.util.List<List> list = new ArrayList<List>();
    @SerializedName("page_size")
    @Expose
    private Integer pageSize;
    @Expose
    private Boolean has_more;
    @SerializedName("result_sign")
    @Expose
    private String resultSign;
    @SerializedName("unread_notice_count")
    @Expose
    private Integer unreadNoticeCount;

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Data)) {
            return false;
        }
        Data rhs = ((Data) other);
        // Seven fields take part, and the list is compared element by element through each entry's
        // equals; hashCode below uses the same seven, so equal pages hash alike.
        return new EqualsBuilder().append(list, rhs.list).append(page, rhs.page).append(pageSize, rhs.pageSize).append(total, rhs.total).append(unreadNoticeCount, rhs.unreadNoticeCount).append(resultSign, rhs.resultSign).append(has_more, rhs.has_more).isEquals();
    }

    /**
     * 
     * @return
     *     The has_more
     */
    public Boolean getHas_more() {
        // Returns the Boolean wrapper, so a caller unboxing it to boolean gets a
        // NullPointerException when the key was missing.
        return has_more;
    }

    /**
     * 
     * @return
     *     The list
     */
    public java.util.List<List> getList() {
        // Returns the stored list itself, so changes a caller makes to it show up in this object's
        // equality, hash code and printed form.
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
     *     The resultSign
     */
    public String getResultSign() {
        return resultSign;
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
     * @return
     *     The unreadNoticeCount
     */
    public Integer getUnreadNoticeCount() {
        return unreadNoticeCount;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(list).append(page).append(pageSize).append(total).append(unreadNoticeCount).append(resultSign).append(has_more).toHashCode();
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
     * @param resultSign
     *     The result_sign
     */
    public void setResultSign(String resultSign) {
        this.resultSign = resultSign;
    }

    /**
     * 
     * @param total
     *     The total
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * 
     * @param unreadNoticeCount
     *     The unread_notice_count
     */
    public void setUnreadNoticeCount(Integer unreadNoticeCount) {
        this.unreadNoticeCount = unreadNoticeCount;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
