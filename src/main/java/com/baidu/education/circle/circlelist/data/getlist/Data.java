/*
 * Holds the data payload of the group-list response: the category tabs, the page of group entries,
 * paging counters, an unread notice count, a result sign and a has_more flag. Gson fills the
 * fields by reflection, and @SerializedName maps snake_case JSON keys such as page_size and
 * unread_notice_count onto the camelCase fields. equals, hashCode and toString are built from the
 * same fields, so two instances parsed from identical payloads compare equal.
 */
package com.baidu.education.circle.circlelist.data.getlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data implements Serializable {
    private static final long serialVersionUID = -3389685646474185484L;

    /**
     * Starts as an empty ArrayList, so getTab returns a non-null list until a setter or the
     * deserializer replaces it; the same holds for list below.
     */
    @Expose
    private java.util.List<Tab> tab = new ArrayList<Tab>();
    /**
     * The element type List is this package's group entry class, which shadows java.util.List;
     * that is why the collection type is written fully qualified here and throughout the class.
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
    @SerializedName("unread_notice_count")
    @Expose
    private Integer unreadNoticeCount;
    @SerializedName("result_sign")
    @Expose
    private String resultSign;
    @Expose
    private Boolean has_more;
    /**
     *
     * @return
     *     The tab
     */
    public java.util.List<Tab> getTab() {
        return tab;
    }

    /**
     *
     * @param tab
     *     The tab
     */
    public void setTab(java.util.List<Tab> tab) {
        this.tab = tab;
    }

    /**
     *
     * @return
     *     The list
     */
    public java.util.List<List> getList() {
        return list;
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
     * @return
     *     The page
     */
    public Integer getPage() {
        return page;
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
     * @return
     *     The pageSize
     */
    public Integer getPageSize() {
        return pageSize;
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
     * @return
     *     The total
     */
    public Integer getTotal() {
        return total;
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
     * @return
     *     The unreadNoticeCount
     */
    public Integer getUnreadNoticeCount() {
        return unreadNoticeCount;
    }

    /**
     *
     * @param unreadNoticeCount
     *     The unread_notice_count
     */
    public void setUnreadNoticeCount(Integer unreadNoticeCount) {
        this.unreadNoticeCount = unreadNoticeCount;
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
     * @param resultSign
     *     The result_sign
     */
    public void setResultSign(String resultSign) {
        this.resultSign = resultSign;
    }

    /**
     *
     * @return
     *     The has_more
     */
    public Boolean getHas_more() {
        return has_more;
    }

    /**
     *
     * @param has_more
     *     The has_more
     */
    public void setHas_more(Boolean has_more) {
        this.has_more = has_more;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Data) == false) {
            return false;
        }
        Data rhs = ((Data) other);
        // Compares all eight fields in declared order, with null matching null; the two lists are
        // compared with their own equals, so element order matters.
        return new EqualsBuilder().append(this.tab, rhs.tab).append(this.list, rhs.list)
                .append(this.page, rhs.page).append(this.pageSize, rhs.pageSize).append(this.total, rhs.total)
                .append(this.unreadNoticeCount, rhs.unreadNoticeCount).append(this.resultSign, rhs.resultSign)
                .append(this.has_more, rhs.has_more).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal objects always get equal
        // hash codes.
        return new HashCodeBuilder().append(tab).append(list).append(page).append(pageSize).append(total)
                .append(unreadNoticeCount).append(resultSign).append(has_more).toHashCode();
    }

    @Override
    public String toString() {
        // Prints every instance field through reflection rather than a hand-written list, so newly
        // added fields show up without changes here.
        return ToStringBuilder.reflectionToString(this);
    }

}
