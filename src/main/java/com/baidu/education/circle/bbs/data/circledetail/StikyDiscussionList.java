/*
 * Holds the id and title of one discussion entry, read by Gson from discussion_id and title, with
 * value equality over the pair.
 */
package com.baidu.education.circle.bbs.data.circledetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class StikyDiscussionList {

    /**
     * An Integer that is null if the key is absent. EqualsBuilder compares it by value, not by
     * reference, so two separately boxed equal ids match.
     */
    @SerializedName("discussion_id")
    @Expose
    private Integer discussionId;
    @Expose
    private String title;

    public Integer getDiscussionId() {
        return discussionId;
    }

    public void setDiscussionId(Integer discussionId) {
        this.discussionId = discussionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof StikyDiscussionList)) {
            return false;
        }
        StikyDiscussionList rhs = ((StikyDiscussionList) other);
        // Two entries match only when both id and title match. hashCode uses the same pair, so an
        // entry can serve as a set element or map key as long as neither field changes afterwards.
        return new EqualsBuilder().append(discussionId, rhs.discussionId).append(title, rhs.title).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(discussionId).append(title).toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
