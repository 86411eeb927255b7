/*
 * Holds one group entry as Gson maps it from a JSON object. Its snake_case keys are tied to the
 * camel-case fields through @SerializedName, and only status is matched by its own name. The entry
 * nests a DocListParams, so equality and hashing reach into that object's stage id. equals and
 * hashCode run over the same ten fields in the same order, and toString lists them by reflection.
 */
package com.baidu.education.user.visitor.data.visitorinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 表示加入的一个群
 *
 */
public class JoinedGroup
{
	@SerializedName("discussion_count")
	@Expose
	private Integer discussionCount;
	@SerializedName("doc_list_label")
	@Expose
	private String docListLabel;
	/**
	 * Null when the JSON has no doc_list_params object. Calling getDocListParams().getStageId()
	 * then throws NullPointerException.
	 */
	@SerializedName("doc_list_params")
	@Expose
	private DocListParams docListParams;
	@SerializedName("group_avatar_image_url")
	@Expose
	private String groupAvatarImageUrl;
	@SerializedName("group_id")
	@Expose
	private Integer groupId;
	@SerializedName("group_name")
	@Expose
	private String groupName;
	@SerializedName("member_count")
	@Expose
	private Integer memberCount;
	/**
	 * Both counters are boxed, so absent keys give null. Nothing here checks that they are
	 * non-negative or that newDiscussionCount is at most discussionCount.
	 */
	@SerializedName("new_discussion_count")
	@Expose
	private Integer newDiscussionCount;
	@Expose
	private Integer status;
	/**
	 * Kept as a String, unlike the numeric ids and counts.
	 */
	@SerializedName("subject_type")
	@Expose
	private String subjectType;

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
		{
			return true;
		}
		if ((other instanceof JoinedGroup) == false)
		{
			return false;
		}
		JoinedGroup rhs = ((JoinedGroup) other);
		// docListParams is compared with DocListParams.equals. So two groups whose params are
		// distinct objects holding the same stageId still match.
		return new EqualsBuilder().append(groupId, rhs.groupId).append(status, rhs.status).append(subjectType, rhs.subjectType).append(groupName, rhs.groupName).append(docListLabel, rhs.docListLabel).append(docListParams, rhs.docListParams).append(newDiscussionCount, rhs.newDiscussionCount).append(groupAvatarImageUrl, rhs.groupAvatarImageUrl).append(memberCount, rhs.memberCount).append(discussionCount, rhs.discussionCount).isEquals();
	}

	/**
	 * @return The discussionCount
	 */
	public Integer getDiscussionCount()
	{
		return discussionCount;
	}

	/**
	 * @return The docListLabel
	 */
	public String getDocListLabel()
	{
		return docListLabel;
	}

	/**
	 * @return The docListParams
	 */
	public DocListParams getDocListParams()
	{
		return docListParams;
	}

	/**
	 * @return The groupAvatarImageUrl
	 */
	public String getGroupAvatarImageUrl()
	{
		return groupAvatarImageUrl;
	}

	/**
	 * @return The groupId
	 */
	public Integer getGroupId()
	{
		return groupId;
	}

	/**
	 * @return The groupName
	 */
	public String getGroupName()
	{
		return groupName;
	}

	/**
	 * @return The memberCount
	 */
	public Integer getMemberCount()
	{
		return memberCount;
	}

	/**
	 * @return The newDiscussionCount
	 */
	public Integer getNewDiscussionCount()
	{
		return newDiscussionCount;
	}

	/**
	 * @return The status
	 */
	public Integer getStatus()
	{
		return status;
	}

	/**
	 * @return The subjectType
	 */
	public String getSubjectType()
	{
		return subjectType;
	}

	@Override
	public int hashCode()
	{
		// Appends docListParams' own hashCode, which keeps it consistent with equals. A null
		// params adds nothing before the next multiply by 37.
		return new HashCodeBuilder().append(groupId).append(status).append(subjectType).append(groupName).append(docListLabel).append(docListParams).append(newDiscussionCount).append(groupAvatarImageUrl).append(memberCount).append(discussionCount).toHashCode();
	}

	/**
	 * @param discussionCount
	 *            The discussion_count
	 */
	public void setDiscussionCount(Integer discussionCount)
	{
		this.discussionCount = discussionCount;
	}

	/**
	 * @param docListLabel
	 *            The doc_list_label
	 */
	public void setDocListLabel(String docListLabel)
	{
		this.docListLabel = docListLabel;
	}

	/**
	 * @param docListParams
	 *            The doc_list_params
	 */
	public void setDocListParams(DocListParams docListParams)
	{
		this.docListParams = docListParams;
	}

	/**
	 * @param groupAvatarImageUrl
	 *            The group_avatar_image_url
	 */
	public void setGroupAvatarImageUrl(String groupAvatarImageUrl)
	{
		this.groupAvatarImageUrl = groupAvatarImageUrl;
	}

	/**
	 * @param groupId
	 *            The group_id
	 */
	public void setGroupId(Integer groupId)
	{
		this.groupId = groupId;
	}

	/**
	 * @param groupName
	 *            The group_name
	 */
	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}

	/**
	 * @param memberCount
	 *            The member_count
	 */
	public void setMemberCount(Integer memberCount)
	{
		this.memberCount = memberCount;
	}

	/**
	 * @param newDiscussionCount
	 *            The new_discussion_count
	 */
	public void setNewDiscussionCount(Integer newDiscussionCount)
	{
		this.newDiscussionCount = newDiscussionCount;
	}

	/**
	 * @param status
	 *            The status
	 */
	public void setStatus(Integer status)
	{
		this.status = status;
	}

	/**
	 * @param subjectType
	 *            The subject_type
	 */
	public void setSubjectType(String subjectType)
	{
		this.subjectType = subjectType;
	}

	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}

}
