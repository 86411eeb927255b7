/*
 * Describes one group read from JSON: id, name, avatar image URL, member and discussion counts,
 * and the has_joined flag. Every field is a boxed type, so a value missing from the JSON stays
 * null rather than becoming 0 or false, and callers that unbox a getter must check for null first.
 * equals and hashCode cover the same six fields, which keeps them consistent for use in sets and
 * maps, and toString reflects over every field.
 */
package com.baidu.education.circle.data.recgroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class GroupList {

    @Expose
    @SerializedName("avatar_image_url")
    private String avatarImageUrl;
    @Expose
    @SerializedName("discussion_count")
    private Integer discussionCount;
    @Expose
    @SerializedName("has_joined")
    private Boolean hasJoined;
    @Expose
    private Integer id;
    @Expose
    @SerializedName("member_count")
    private Integer memberCount;
    @Expose
    private String name;

    public boolean equals(Object v) {
        boolean retVal = false;
        if (v == this) {
            retVal = true;
        } else if (v instanceof GroupList) {
            GroupList rhs = ((GroupList) v);
            // EqualsBuilder treats two nulls as equal, so two instances with every field unset
            // compare equal.
            retVal = new EqualsBuilder().append(this.id, rhs.id).append(this.name, rhs.name)
                    .append(this.avatarImageUrl, rhs.avatarImageUrl)
                    .append(this.memberCount, rhs.memberCount)
                    .append(this.discussionCount, rhs.discussionCount)
                    .append(this.hasJoined, rhs.hasJoined).isEquals();
        }
        return retVal;
    }

    public String getAvatarImageUrl() {
        return avatarImageUrl;
    }

    public Integer getDiscussionCount() {
        return discussionCount;
    }

    public Boolean getHasJoined() {
        return hasJoined;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMemberCount() {
        return memberCount;
    }

    public String getName() {
        return name;
    }

    public int hashCode() {
        return new HashCodeBuilder().append(id).append(name).append(avatarImageUrl)
                .append(memberCount).append(discussionCount).append(hasJoined).toHashCode();
    }

    public void setAvatarImageUrl(String avatarImageUrl) {
        this.avatarImageUrl = avatarImageUrl;
    }

    public void setDiscussionCount(Integer discussionCount) {
        this.discussionCount = discussionCount;
    }

    public void setHasJoined(Boolean hasJoined) {
        this.hasJoined = hasJoined;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
