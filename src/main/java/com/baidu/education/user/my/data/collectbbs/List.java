/*
 * Models one item in the list of a collectbbs Data page, which Gson fills from snake_case JSON
 * keys through @SerializedName. The fields nickname, summary, title and flag use their own names
 * as keys. equals and hashCode walk the same thirteen fields in the same order, so equal items
 * share a hash. Data's equality over its list relies on this per-item comparison.
 */
package com.baidu.education.user.my.data.collectbbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class List {

    @SerializedName("avatar_image_url")
    @Expose
    private String avartarImageUrl;
    /**
     * Although named createTs, this field is filled from the last_response_ts key, and its getter
     * and setter keep the createTs name. As a Double it is compared with Double.equals, so 0.0 and
     * -0.0 differ while two NaN values match.
     */
    @SerializedName("last_response_ts")
    @Expose
    private Double createTs;
    @SerializedName("discussion_id")
    @Expose
    private Integer discussionId;
    /**
     * The list is compared element by element in order, so flags [1, 2] and [2, 1] make two items
     * unequal. A missing flag key leaves the empty list set here. getFlag hands out this same
     * list, so edits made through it change equality and hash.
     */
    @Expose
    private java.util.List<Integer> flag = new ArrayList<Integer>();
    @SerializedName("group_id")
    @Expose
    private Integer groupId;
    @SerializedName("group_name")
    @Expose
    private String groupName;
    @SerializedName("is_teacher")
    @Expose
    private Boolean isTeacher;
    @SerializedName("is_verified")
    @Expose
    private Boolean isVerified;
    @Expose
    private String nickname;
    @SerializedName("response_count")
    @Expose
    private Integer responseCount;
    @Expose
    private String summary;
    @Expose
    private String title;
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    /**
     * Every field takes part, including null ones. Two items whose fields are all null are equal,
     * and a null on one side against a value on the other makes them unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof List)) return false;
        List rhs = ((List) other);

        return new EqualsBuilder()
                .append(this.discussionId, rhs.discussionId)
                .append(this.title, rhs.title)
                .append(this.summary, rhs.summary)
                .append(this.flag, rhs.flag)
                .append(this.createTs, rhs.createTs)
                .append(this.responseCount, rhs.responseCount)
                .append(this.userId, rhs.userId)
                .append(this.nickname, rhs.nickname)
                .append(this.avartarImageUrl, rhs.avartarImageUrl)
                .append(this.isTeacher, rhs.isTeacher)
                .append(this.isVerified, rhs.isVerified)
                .append(this.groupId, rhs.groupId)
                .append(this.groupName, rhs.groupName).isEquals();
    }

    public String getAvartarImageUrl() {
        return avartarImageUrl;
    }

    public Double getCreateTs() {
        return createTs;
    }

    public Integer getDiscussionId() {
        return discussionId;
    }

    public java.util.List<Integer> getFlag() {
        return flag;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public Boolean getIsTeacher() {
        return isTeacher;
    }

    public Boolean getIsVerified() {
        return isVerified;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getResponseCount() {
        return responseCount;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public Integer getUserId() {
        return userId;
    }

    /**
     * Starting from 17, each append multiplies the total by 37 and adds that field's hash, or adds
     * nothing for null. The same fields feed equals. An item changed through any setter after it
     * is stored in a hash-based collection stays filed under its old hash.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(discussionId).append(title).append(summary).append(flag).append(createTs).append(responseCount).append(userId).append(nickname).append(avartarImageUrl).append(isTeacher).append(isVerified).append(groupId).append(groupName).toHashCode();
    }

    public void setAvartarImageUrl(String avartarImageUrl) {
        this.avartarImageUrl = avartarImageUrl;
    }

    public void setCreateTs(Double createTs) {
        this.createTs = createTs;
    }

    public void setDiscussionId(Integer discussionId) {
        this.discussionId = discussionId;
    }

    public void setFlag(java.util.List<Integer> flag) {
        this.flag = flag;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIsTeacher(Boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    public void setIsVerified(Boolean isVerified) {
        this.isVerified = isVerified;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setResponseCount(Integer responseCount) {
        this.responseCount = responseCount;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
