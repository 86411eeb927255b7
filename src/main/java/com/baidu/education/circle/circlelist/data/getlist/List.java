/*
 * Models one group entry of the list response: its id, status, name, avatar image URL, member and
 * discussion counts, new discussion count, a document list label with its parameters, and whether
 * the user has joined. Gson fills most fields from snake_case keys through @SerializedName, and
 * docListParams nests a DocListParams object. The class name shadows java.util.List inside this
 * package, so code here that needs the collection type writes it fully qualified, as Data does.
 */
package com.baidu.education.circle.circlelist.data.getlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class List implements Serializable {
    private static final long serialVersionUID = 1530308749447831249L;

    @Expose
    @SerializedName("group_id")
    private Integer groupId;
    @Expose
    private Integer status;
    @Expose
    @SerializedName("group_name")
    private String groupName;
    @Expose
    @SerializedName("doc_list_label")
    private String docListLabel;
    @Expose
    @SerializedName("doc_list_params")
    private DocListParams docListParams;
    @Expose
    @SerializedName("new_discussion_count")
    private Integer newDiscussionCount;
    @Expose
    @SerializedName("group_avatar_image_url")
    private String groupAvatarImageUrl;
    @Expose
    @SerializedName("member_count")
    private Integer memberCount;
    @Expose
    @SerializedName("discussion_count")
    private Integer discussionCount;
    @SerializedName("join")
    private Boolean hasJoin = false;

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
     * @param groupId
     *     The group_id
     */
    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    /**
     *
     * @return
     *     The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     *
     * @param status
     *     The status
     */
    public void setStatus(Integer status) {
        this.status = status;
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
     * @param groupName
     *     The group_name
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     *
     * @return
     *     The docListLabel
     */
    public String getDocListLabel() {
        return docListLabel;
    }

    /**
     *
     * @param docListLabel
     *     The doc_list_label
     */
    public void setDocListLabel(String docListLabel) {
        this.docListLabel = docListLabel;
    }

    /**
     *
     * @return
     *     The docListParams
     */
    public DocListParams getDocListParams() {
        return docListParams;
    }

    /**
     *
     * @param docListParams
     *     The doc_list_params
     */
    public void setDocListParams(DocListParams docListParams) {
        this.docListParams = docListParams;
    }

    /**
     *
     * @return
     *     The newDiscussionCount
     */
    public Integer getNewDiscussionCount() {
        return newDiscussionCount;
    }

    /**
     *
     * @param newDiscussionCount
     *     The new_discussion_count
     */
    public void setNewDiscussionCount(Integer newDiscussionCount) {
        this.newDiscussionCount = newDiscussionCount;
    }

    /**
     *
     * @return
     *     The groupAvatarImageUrl
     */
    public String getGroupAvatarImageUrl() {
        return groupAvatarImageUrl;
    }

    /**
     *
     * @param groupAvatarImageUrl
     *     The group_avatar_image_url
     */
    public void setGroupAvatarImageUrl(String groupAvatarImageUrl) {
        this.groupAvatarImageUrl = groupAvatarImageUrl;
    }

    /**
     *
     * @return
     *     The memberCount
     */
    public Integer getMemberCount() {
        return memberCount;
    }

    /**
     *
     * @param memberCount
     *     The member_count
     */
    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }

    /**
     *
     * @return
     *     The discussionCount
     */
    public Integer getDiscussionCount() {
        return discussionCount;
    }

    /**
     *
     * @param discussionCount
     *     The discussion_count
     */
    public void setDiscussionCount(Integer discussionCount) {
        this.discussionCount = discussionCount;
    }

    /**
     * @return the hasJoin
     */
    public Boolean getHasJoin() {
        return hasJoin;
    }

    /**
     * @param hasJoin the hasJoin to set
     */
    public void setHasJoin(Boolean hasJoin) {
        // Accepts null, which replaces the false default; code reading getHasJoin must then handle
        // a null Boolean.
        this.hasJoin = hasJoin;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof List) == false) {
            return false;
        }
        List rhs = ((List) other);
        // Compares nine fields, with docListParams going through DocListParams.equals; hasJoin is
        // not among them, so two entries that differ only in joined state are equal.
        return new EqualsBuilder().append(this.groupId, rhs.groupId).append(this.status, rhs.status)
                .append(this.groupName, rhs.groupName).append(this.docListLabel, rhs.docListLabel)
                .append(this.docListParams, rhs.docListParams).append(this.newDiscussionCount, rhs.newDiscussionCount)
                .append(this.groupAvatarImageUrl, rhs.groupAvatarImageUrl).append(this.memberCount, rhs.memberCount)
                .append(this.discussionCount, rhs.discussionCount).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields as equals, again without hasJoin, so changing the joined
        // flag leaves the hash code unchanged.
        return new HashCodeBuilder().append(groupId).append(status).append(groupName).append(docListLabel)
                .append(docListParams).append(newDiscussionCount).append(groupAvatarImageUrl).append(memberCount)
                .append(discussionCount).toHashCode();
    }

    @Override
    public String toString() {
        // Prints every instance field via reflection, hasJoin included, so the output can show a
        // difference that equals ignores.
        return ToStringBuilder.reflectionToString(this);
    }

}
