/*
 * Carries the paging block of a document-list response: a total count, the page size, the current
 * page number and a has_more flag. All four are boxed, so absent JSON keys stay null. Data nests
 * it, and equals, hashCode and toString use all four fields.
 */
package com.baidu.education.circle.datum.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Page implements Serializable {
    private static final long serialVersionUID = -1033942195034182444L;

    @Expose
    private Integer total;

    @SerializedName("page_size")
    @Expose
    private Integer pageSize;

    @Expose
    private Integer page;

    @Expose
    private Boolean has_more;

    @Override
    public boolean equals(final Object other) {
        boolean result;
        if (other == this) {
            result = true;
        } else if (!(other instanceof Page)) {
            result = false;
        } else {
            Page rhs = (Page) other;
            // All four fields must match, with null matching only null; a Page with page 2 and
            // total 40 differs from one with page 2 and total 41.
            result = new EqualsBuilder().append(page, rhs.page)
                    .append(pageSize, rhs.pageSize).append(total, rhs.total)
                    .append(has_more, rhs.has_more).isEquals();
        }
        return result;
    }

    /**
     * @return The has_more
     */
    public Boolean getHas_more() {
        return has_more;
    }

    /**
     * @return The page
     */
    public Integer getPage() {
        return page;
    }

    /**
     * @return The pageSize
     */
    public Integer getPageSize() {
        return pageSize;
    }

    /**
     * @return The total
     */
    public Integer getTotal() {
        return total;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, in the same order, so equal pages hash alike.
        return new HashCodeBuilder().append(page).append(pageSize)
                .append(total).append(has_more).toHashCode();
    }

    /**
     * @param has_more The has_more
     */
    public void setHas_more(final Boolean has_more) {
        this.has_more = has_more;
    }

    /**
     * @param page The page
     */
    public void setPage(final Integer page) {
        this.page = page;
    }

    /**
     * @param pageSize The pageSize
     */
    public void setPageSize(final Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * @param total The total
     */
    public void setTotal(final Integer total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
