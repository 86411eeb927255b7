/*
 * Holds one discussion row of a circle detail reply. Gson fills the fields from the snake_case
 * keys named by @SerializedName, and title, summary, flag and nickname use their own names as
 * keys. equals, hashCode and toString cover all fourteen fields, so two rows match only when every
 * value matches.
 */
package com.baidu.education.circle.bbs.data.circledetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One discussion row of a circle. This class shadows java.util.List inside its package.
 */
public class List {

    /**
     * Boxed like the other numbers here, so a row without discussion_id keeps null, and unboxing
     * it into an int throws NullPointerException.
     */
    @SerializedName("discussion_id")
    @Expose
    private Integer discussionId;
    @Expose
    private String title;
    @Expose
    private String summary;
    /**
     * Starts as an empty ArrayList. When Gson builds the row through the no-arg constructor and
     * the reply has no flag key, the list stays empty rather than null, although setFlag(null) can
     * still make it null. getFlag returns this same list, so any change made through it alters the
     * row's equality and hash.
     */
    @Expose
    private java.util.List<Integer> flag = new ArrayList<Integer>();
    /**
     * Long holds timestamp values beyond the int range; nothing here fixes a unit for it or for
     * createTs.
     */
    @SerializedName("last_response_ts")
    @Expose
    private Long lastResponseTs;
    @SerializedName("response_count")
    @Expose
    private Integer responseCount;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * Boolean, not boolean, so the field has three states: true, false, or null when the reply has
     * no is_teacher key. The same holds for isVerified.
     */
    @SerializedName("is_teacher")
    @Expose
    private Boolean isTeacher;
    @SerializedName("is_verified")
    @Expose
    private Boolean isVerified;
    @SerializedName("group_id")
    @Expose
    private Integer groupId;
    @SerializedName("create_ts")
    @Expose
    private Long createTs;
    @SerializedName("group_name")
    @Expose
    private String groupName;
    @Expose
    private String nickname;
    @SerializedName("avatar_image_url")
    @Expose
    private String avatarImageUrl;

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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public java.util.List<Integer> getFlag() {
        return flag;
    }

    public void setFlag(java.util.List<Integer> flag) {
        this.flag = flag;
    }

    public Long getLastResponseTs() {
        return lastResponseTs;
    }

    public void setLastResponseTs(Long lastResponseTs) {
        this.lastResponseTs = lastResponseTs;
    }

    public Integer getResponseCount() {
        return responseCount;
    }

    public void setResponseCount(Integer responseCount) {
        this.responseCount = responseCount;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Gson reads and writes the field itself, not this getter, so renaming the getter leaves the
     * JSON key is_teacher unchanged.
     */
    public Boolean getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(Boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    public Boolean getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(Boolean isVerified) {
        this.isVerified = isVerified;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Long getCreateTs() {
        return createTs;
    }

    public void setCreateTs(Long createTs) {
        this.createTs = createTs;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarImageUrl() {
        return avatarImageUrl;
    }

    public void setAvatarImageUrl(String avatarImageUrl) {
        this.avatarImageUrl = avatarImageUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof List)) {
            return false;
        }
        List rhs = ((List) other);
        // The flag lists are compared with List.equals, so the same numbers in a different order
        // make two rows unequal.
        return new EqualsBuilder().append(discussionId, rhs.discussionId).append(title, rhs.title).append(summary, rhs.summary).append(flag, rhs.flag).append(lastResponseTs, rhs.lastResponseTs).append(responseCount, rhs.responseCount).append(userId, rhs.userId).append(isTeacher, rhs.isTeacher).append(isVerified, rhs.isVerified).append(groupId, rhs.groupId).append(createTs, rhs.createTs).append(groupName, rhs.groupName).append(nickname, rhs.nickname).append(avatarImageUrl, rhs.avatarImageUrl).isEquals();
    }

    @Override
    public int hashCode() {
        // Appends the fields in the same order that equals compares them. A field added to one
        // method must be added to the other, or equal rows could get different hashes.
        return new HashCodeBuilder().append(discussionId).append(title).append(summary).append(flag).append(lastResponseTs).append(responseCount).append(userId).append(isTeacher).append(isVerified).append(groupId).append(createTs).append(groupName).append(nickname).append(avatarImageUrl).toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
