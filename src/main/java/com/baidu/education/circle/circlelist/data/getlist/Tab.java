/*
 * Describes one category tab delivered with the group list: a category name read from
 * category_name and a numeric tab value read from the tab key. Data holds these in its tab list,
 * and equality, hashing and printing cover both fields.
 */
package com.baidu.education.circle.circlelist.data.getlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Tab implements Serializable {
    private static final long serialVersionUID = -6802420181803192195L;

    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @Expose
    private Integer tab;
    /**
     *
     * @return
     *     The categoryName
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     *
     * @param categoryName
     *     The category_name
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     *
     * @return
     *     The tab
     */
    public Integer getTab() {
        return tab;
    }

    /**
     *
     * @param tab
     *     The tab
     */
    public void setTab(Integer tab) {
        this.tab = tab;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Tab) == false) {
            return false;
        }
        Tab rhs = ((Tab) other);
        // Equal only when the category name and the tab value both match, null matching null.
        return new EqualsBuilder().append(this.categoryName, rhs.categoryName).append(this.tab, rhs.tab).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(categoryName).append(tab).toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
