/*
 * Describes one group entry in a mygroup Data page: its id, name and avatar URL, counts of
 * members, discussions and new discussions, a status value, and a doc_list_label with nested
 * DocListParams. Because the class is named List, it shadows java.util.List for every class in
 * this package, so they must write the collection type out in full. equals and hashCode use all
 * nine fields, so two entries in a Data list match only when every value, the nested params
 * included, matches.
 */
package com.baidu.education.user.my.data.mygroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class List {

	@Expose
	@SerializedName("discussion_count")
	private Integer discussionCount;
	@Expose
	@SerializedName("doc_list_label")
	private String docListLabel;
	/**
	 * Compared through DocListParams.equals, so two entries whose params are different instances
	 * but hold the same stageId are still equal on this field.
	 */
	@Expose
	@SerializedName("doc_list_params")
	private DocListParams docListParams;
	@Expose
	@SerializedName("group_avatar_image_url")
	private String groupAvatarImageUrl;
	@Expose
	@SerializedName("group_id")
	private Integer groupId;
	@Expose
	@SerializedName("group_name")
	private String groupName;
	@Expose
	@SerializedName("member_count")
	private Integer memberCount;
	@Expose
	@SerializedName("new_discussion_count")
	private Integer newDiscussionCount;
	@Expose
	private Integer status;

	@Override
	public boolean equals(java.lang.Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof List) == false) {
			return false;
		}
		List rhs = ((List) other);
		return new EqualsBuilder().append(groupId, rhs.groupId)
				.append(status, rhs.status).append(groupName, rhs.groupName)
				.append(docListLabel, rhs.docListLabel)
				.append(docListParams, rhs.docListParams)
				.append(newDiscussionCount, rhs.newDiscussionCount)
				.append(groupAvatarImageUrl, rhs.groupAvatarImageUrl)
				.append(memberCount, rhs.memberCount)
				.append(discussionCount, rhs.discussionCount).isEquals();
	}

	public Integer getDiscussionCount() {
		return discussionCount;
	}

	public String getDocListLabel() {
		return docListLabel;
	}

	public DocListParams getDocListParams() {
		return docListParams;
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

	public Integer getMemberCount() {
		return memberCount;
	}

	public Integer getNewDiscussionCount() {
		return newDiscussionCount;
	}

	public Integer getStatus() {
		return status;
	}

	@Override
	public int hashCode() {
		// Appends the fields in the same order that equals checks them; a field added to equals
		// must also be added here, or equal entries could land in different hash buckets of a set
		// or map.
		return new HashCodeBuilder().append(groupId).append(status)
				.append(groupName).append(docListLabel).append(docListParams)
				.append(newDiscussionCount).append(groupAvatarImageUrl)
				.append(memberCount).append(discussionCount).toHashCode();
	}

	public void setDiscussionCount(Integer discussionCount) {
		this.discussionCount = discussionCount;
	}

	public void setDocListLabel(String docListLabel) {
		this.docListLabel = docListLabel;
	}

	public void setDocListParams(DocListParams docListParams) {
		this.docListParams = docListParams;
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

	public void setMemberCount(Integer memberCount) {
		this.memberCount = memberCount;
	}

	public void setNewDiscussionCount(Integer newDiscussionCount) {
		this.newDiscussionCount = newDiscussionCount;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	@Override
	public java.lang.String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

}
