/*
 * Gson data model that nests other types from its package. discussionList binds to one
 * DiscussionList object, docList to one DocList object, and stikyDiscussionList to an array of
 * StikyDiscussionList elements, alongside scalar fields under snake_case keys; status keeps its
 * field name. Only stikyDiscussionList starts non-null, as an empty list, and every other field is
 * null until it is set or deserialized. equals and hashCode cover all eleven fields and rely on
 * the nested types' own equals and hashCode.
 */
package com.baidu.education.circle.bbs.data.circledetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data {

    @SerializedName("discussion_count")
    @Expose
    private Integer discussionCount;
    /**
     * Holds a single object, not an array: Gson reads the discussion_list JSON object into one
     * DiscussionList, and a JSON array under that key fails to parse.
     */
    @SerializedName("discussion_list")
    @Expose
    private DiscussionList discussionList;
    /**
     * Also a single object, so only one label and uri pair is kept for doc_list.
     */
    @SerializedName("doc_list")
    @Expose
    private DocList docList;
    @SerializedName("group_avatar_image_url")
    @Expose
    private String groupAvatarImageUrl;
    @SerializedName("group_id")
    @Expose
    private Integer groupId;
    @SerializedName("group_name")
    @Expose
    private String groupName;
    @SerializedName("has_joined")
    @Expose
    private Boolean hasJoined;
    @SerializedName("member_count")
    @Expose
    private Integer memberCount;
    @SerializedName("result_sign")
    @Expose
    private String resultSign;
    @Expose
    private Integer status;
    /**
     * java.util.List is spelled out because this package declares its own type named List, and the
     * bare name would resolve to that type. The field starts empty, so a missing key gives an
     * empty list.
     */
    @SerializedName("stiky_discussion_list")
    @Expose
    private java.util.List<StikyDiscussionList> stikyDiscussionList = new ArrayList<StikyDiscussionList>();

    /**
     * Compares the eleven fields null-safely. The nested DiscussionList and DocList compare
     * through their own field-by-field equals.
     */
    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Data) == false) {
            return false;
        }
        Data rhs = ((Data) other);
        return new EqualsBuilder().append(status, rhs.status).append(groupId, rhs.groupId).append(groupName, rhs.groupName).append(groupAvatarImageUrl, rhs.groupAvatarImageUrl).append(memberCount, rhs.memberCount).append(discussionCount, rhs.discussionCount).append(docList, rhs.docList).append(stikyDiscussionList, rhs.stikyDiscussionList).append(hasJoined, rhs.hasJoined).append(discussionList, rhs.discussionList).append(resultSign, rhs.resultSign).isEquals();
    }

    public Integer getDiscussionCount() {
        return discussionCount;
    }

    public DiscussionList getDiscussionList() {
        return discussionList;
    }

    public DocList getDocList() {
        return docList;
    }

    public String getGroupAvatarImageUrl() {
        return groupAvatarImageUrl;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public Boolean getHasJoined() {
        return hasJoined;
    }

    public Integer getMemberCount() {
        return memberCount;
    }

    public String getResultSign() {
        return resultSign;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Returns the live list, not a copy.
     */
    public java.util.List<StikyDiscussionList> getStikyDiscussionList() {
        return stikyDiscussionList;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(status).append(groupId).append(groupName).append(groupAvatarImageUrl).append(memberCount).append(discussionCount).append(docList).append(stikyDiscussionList).append(hasJoined).append(discussionList).append(resultSign).toHashCode();
    }

    public void setDiscussionCount(Integer discussionCount) {
        this.discussionCount = discussionCount;
    }

    public void setDiscussionList(DiscussionList discussionList) {
        this.discussionList = discussionList;
    }

    public void setDocList(DocList docList) {
        this.docList = docList;
    }

    public void setGroupAvatarImageUrl(String groupAvatarImageUrl) {
        this.groupAvatarImageUrl = groupAvatarImageUrl;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHasJoined(Boolean hasJoined) {
        this.hasJoined = hasJoined;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }

    public void setResultSign(String resultSign) {
        this.resultSign = resultSign;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Keeps the caller's list reference, and null is accepted.
     */
    public void setStikyDiscussionList(java.util.List<StikyDiscussionList> stikyDiscussionList) {
        this.stikyDiscussionList = stikyDiscussionList;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
