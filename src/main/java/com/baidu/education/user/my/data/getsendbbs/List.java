/*
 * Maps one JSON object with thirteen keys into fields: a discussion id, title and summary, a list
 * of integer flags, a creation timestamp, a response count, a user id, nickname and avatar link,
 * teacher and verified booleans, and a group id and name. Gson fills each field from its key,
 * these entries are the elements of Data's list in this package, and equals, hashCode and toString
 * cover all thirteen fields.
 */
package com.baidu.education.user.my.data.getsendbbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Named List, it shadows java.util.List inside this package, so the flag field and Data spell out
 * java.util.List in full.
 */
public class List {

    @Expose
    private String summary;
    /**
     * Long holds values past the int range; nothing here converts it to a date.
     */
    @SerializedName("create_ts")
    @Expose
    private Long createTs;
    /**
     * Starts as an empty list and stays so if the flag key is absent, since Gson builds through
     * the no-argument constructor; the integers are kept as received.
     */
    @Expose
    private java.util.List<Integer> flag = new ArrayList<Integer>();
    @SerializedName("avatar_image_url")
    @Expose
    private String avartarImageUrl;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * Boolean wrappers, so isVerified and isTeacher are null, not false, when their keys are
     * missing; getIsVerified and getIsTeacher pass that null on.
     */
    @SerializedName("is_verified")
    @Expose
    private Boolean isVerified;
    @SerializedName("group_id")
    @Expose
    private Integer groupId;
    @Expose
    private String nickname;
    @SerializedName("is_teacher")
    @Expose
    private Boolean isTeacher;
    /**
     * Integer wrapper: Gson rejects a JSON number beyond the int range for this field.
     */
    @SerializedName("response_count")
    @Expose
    private Integer responseCount;
    @Expose
    private String title;
    @SerializedName("discussion_id")
    @Expose
    private Integer discussionId;
    @SerializedName("group_name")
    @Expose
    private String groupName;

    /**
     * 
     * @return
     *     The avartarImageUrl
     */
    public String getAvartarImageUrl() {
        return avartarImageUrl;
    }

    /**
     * 
     * @return
     *     The createTs
     */
    public Long getCreateTs() {
        return createTs;
    }

    /**
     * 
     * @return
     *     The discussionId
     */
    public Integer getDiscussionId() {
        return discussionId;
    }

    /**
     * 
     * @return
     *     The flag
     */
    public java.util.List<Integer> getFlag() {
        // Returns the live list, so callers that add or remove flags change this entry and its
        // hash code.
        return flag;
    }

    /**
     * 
     * @return
     *     The groupId
     */
    public Integer getGroupId() {
        return groupId;
    }

    /**
     * 
     * @return
     *     The groupName
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * 
     * @return
     *     The isTeacher
     */
    public Boolean getIsTeacher() {
        return isTeacher;
    }

    /**
     * 
     * @return
     *     The isVerified
     */
    public Boolean getIsVerified() {
        return isVerified;
    }

    /**
     * 
     * @return
     *     The nickname
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * 
     * @return
     *     The responseCount
     */
    public Integer getResponseCount() {
        return responseCount;
    }

    /**
     * 
     * @return
     *     The summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @return
     *     The userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * 
     * @param avartarImageUrl
     *     The avatar_image_url
     */
    public void setAvartarImageUrl(String avartarImageUrl) {
        this.avartarImageUrl = avartarImageUrl;
    }

    /**
     * 
     * @param createTs
     *     The create_ts
     */
    public void setCreateTs(Long createTs) {
        this.createTs = createTs;
    }

    /**
     * 
     * @param discussionId
     *     The discussion_id
     */
    public void setDiscussionId(Integer discussionId) {
        this.discussionId = discussionId;
    }

    /**
     * 
     * @param flag
     *     The flag
     */
    public void setFlag(java.util.List<Integer> flag) {
        this.flag = flag;
    }

    /**
     * 
     * @param groupId
     *     The group_id
     */
    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    /**
     * 
     * @param groupName
     *     The group_name
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * 
     * @param isTeacher
     *     The is_teacher
     */
    public void setIsTeacher(Boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    /**
     * 
     * @param isVerified
     *     The is_verified
     */
    public void setIsVerified(Boolean isVerified) {
        this.isVerified = isVerified;
    }

    /**
     * 
     * @param nickname
     *     The nickname
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * 
     * @param responseCount
     *     The response_count
     */
    public void setResponseCount(Integer responseCount) {
        this.responseCount = responseCount;
    }

    /**
     * 
     * @param summary
     *     The summary
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 
     * @param userId
     *     The user_id
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof List)) {
            return false;
        }
        List rhs = ((List) other);
        // Thirteen fields compared pairwise, the flag lists element by element; two nulls count as
        // equal.
        return new EqualsBuilder().append(discussionId, rhs.discussionId).append(title, rhs.title).append(summary, rhs.summary).append(flag, rhs.flag).append(createTs, rhs.createTs).append(responseCount, rhs.responseCount).append(userId, rhs.userId).append(nickname, rhs.nickname).append(avartarImageUrl, rhs.avartarImageUrl).append(isTeacher, rhs.isTeacher).append(isVerified, rhs.isVerified).append(groupId, rhs.groupId).append(groupName, rhs.groupName).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same thirteen fields as equals, so entries that compare equal share a hash
        // code; the append order fixes the value.
        return new HashCodeBuilder().append(discussionId).append(title).append(summary).append(flag).append(createTs).append(responseCount).append(userId).append(nickname).append(avartarImageUrl).append(isTeacher).append(isVerified).append(groupId).append(groupName).toHashCode();
    }

    @Override
    public String toString() {
        // Reflection prints each field by its Java name, so the avatar field shows as
        // avartarImageUrl rather than by its JSON key.
        return ToStringBuilder.reflectionToString(this);
    }

}
