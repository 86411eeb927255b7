/*
 * Holds one named category and its groups, read from the JSON keys category_name and group_list.
 * Equality, hashing and the string form are all built from these two fields, so two parsed
 * categories with the same name and the same groups compare equal.
 */
package com.baidu.education.circle.data.recgroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Datum {

    @Expose
    @SerializedName("category_name")
    private String categoryName;
    @Expose
    @SerializedName("group_list")
    private List<GroupList> groupList = new ArrayList<GroupList>();

    public boolean equals(Object v) {
        boolean retVal = false;
        if (v == this) {
            retVal = true;
        } else if (v instanceof Datum) {
            Datum rhs = ((Datum) v);
            // The lists are compared with List.equals, so order matters and each GroupList is
            // compared by its own equals.
            retVal = new EqualsBuilder().append(this.categoryName, rhs.categoryName)
                    .append(this.groupList, rhs.groupList).isEquals();
        }
        return retVal;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<GroupList> getGroupList() {
        return groupList;
    }

    public int hashCode() {
        return new HashCodeBuilder().append(categoryName).append(groupList).toHashCode();
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setGroupList(List<GroupList> groupList) {
        this.groupList = groupList;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
