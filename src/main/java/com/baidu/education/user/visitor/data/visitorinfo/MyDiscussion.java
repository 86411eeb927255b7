/*
 * Represents one discussion post as Gson maps it from JSON: ids for the post, its author and its
 * group, title and summary text, author flags, a response counter, and two numeric timestamps,
 * with the creation time also held as display text. Instances fill the discussion list of the
 * profile Data and the paged list of the sendbbs Data, so this equals decides list equality for
 * both. equals and hashCode cover all fifteen fields in the same order, and toString prints them
 * by reflection.
 */
package com.baidu.education.user.visitor.data.visitorinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class MyDiscussion
{
	@SerializedName("avatar_image_url")
	@Expose
	private String avatarImageUrl;
	/**
	 * Held as a Double, so a default Gson reads integral and fractional JSON numbers alike.
	 * Equality goes through Double.equals, so 0.0 and -0.0 differ, while NaN matches NaN.
	 */
	@SerializedName("create_ts")
	@Expose
	private Double createTs;
	/**
	 * Display text for the creation time. Nothing here keeps it in step with createTs, so setting
	 * one leaves the other unchanged.
	 */
	@SerializedName("create_ts_show")
	@Expose
	private String createTsShow;
	@SerializedName("discussion_id")
	@Expose
	private Integer discussionId;
	/**
	 * Starts empty, so a post without a flag key has an empty list. Element order counts in
	 * equals, so [1, 2] and [2, 1] differ.
	 */
	@Expose
	private List<Integer> flag = new ArrayList<Integer>();
	/**
	 * Stored on each post, independent of any JoinedGroup object.
	 */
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
	/**
	 * A Double like createTs, and compared and hashed the same way.
	 */
	@SerializedName("last_response_ts")
	@Expose
	private Double lastResponseTs;
	@Expose
	private String nickname;
	/**
	 * Boxed, so an absent response_count gives null rather than 0, and unboxing it into int would
	 * throw.
	 */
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

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
		{
			return true;
		}
		if ((other instanceof MyDiscussion) == false)
		{
			return false;
		}
		MyDiscussion rhs = ((MyDiscussion) other);
		// Compares discussionId first, but every field must match. Two copies of one post whose
		// responseCount values differ are unequal.
		return new EqualsBuilder().append(discussionId, rhs.discussionId).append(title, rhs.title).append(summary, rhs.summary).append(flag, rhs.flag).append(lastResponseTs, rhs.lastResponseTs).append(responseCount, rhs.responseCount).append(userId, rhs.userId).append(isTeacher, rhs.isTeacher).append(isVerified, rhs.isVerified).append(groupId, rhs.groupId).append(createTs, rhs.createTs).append(createTsShow, rhs.createTsShow).append(groupName, rhs.groupName).append(nickname, rhs.nickname).append(avatarImageUrl, rhs.avatarImageUrl).isEquals();
	}

	/**
	 * @return The avatarImageUrl
	 */
	public String getAvatarImageUrl()
	{
		return avatarImageUrl;
	}

	/**
	 * @return The createTs
	 */
	public Double getCreateTs()
	{
		return createTs;
	}

	/**
	 * @return The createTsShow
	 */
	public String getCreateTsShow()
	{
		return createTsShow;
	}

	/**
	 * @return The discussionId
	 */
	public Integer getDiscussionId()
	{
		return discussionId;
	}

	/**
	 * @return The flag
	 */
	public List<Integer> getFlag()
	{
		return flag;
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
	 * @return The isTeacher
	 */
	public Boolean getIsTeacher()
	{
		return isTeacher;
	}

	/**
	 * @return The isVerified
	 */
	public Boolean getIsVerified()
	{
		return isVerified;
	}

	/**
	 * @return The lastResponseTs
	 */
	public Double getLastResponseTs()
	{
		return lastResponseTs;
	}

	/**
	 * @return The nickname
	 */
	public String getNickname()
	{
		return nickname;
	}

	/**
	 * @return The responseCount
	 */
	public Integer getResponseCount()
	{
		return responseCount;
	}

	/**
	 * @return The summary
	 */
	public String getSummary()
	{
		return summary;
	}

	/**
	 * @return The title
	 */
	public String getTitle()
	{
		return title;
	}

	/**
	 * @return The userId
	 */
	public Integer getUserId()
	{
		return userId;
	}

	@Override
	public int hashCode()
	{
		// Uses the same fields and order as equals. Each Double contributes Double.hashCode and
		// the flag list contributes List.hashCode.
		return new HashCodeBuilder().append(discussionId).append(title).append(summary).append(flag).append(lastResponseTs).append(responseCount).append(userId).append(isTeacher).append(isVerified).append(groupId).append(createTs).append(createTsShow).append(groupName).append(nickname).append(avatarImageUrl).toHashCode();
	}

	/**
	 * @param avatarImageUrl
	 *            The avatarImageUrl
	 */
	public void setAvatarImageUrl(String avatarImageUrl)
	{
		this.avatarImageUrl = avatarImageUrl;
	}

	/**
	 * @param createTs
	 *            The createTs
	 */
	public void setCreateTs(Double createTs)
	{
		this.createTs = createTs;
	}

	/**
	 * @param createTsShow
	 *            The createTsShow
	 */
	public void setCreateTsShow(String createTsShow)
	{
		this.createTsShow = createTsShow;
	}

	/**
	 * @param discussionId
	 *            The discussionId
	 */
	public void setDiscussionId(Integer discussionId)
	{
		this.discussionId = discussionId;
	}

	/**
	 * @param flag
	 *            The flag
	 */
	public void setFlag(List<Integer> flag)
	{
		this.flag = flag;
	}

	/**
	 * @param groupId
	 *            The groupId
	 */
	public void setGroupId(Integer groupId)
	{
		this.groupId = groupId;
	}

	/**
	 * @param groupName
	 *            The groupName
	 */
	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}

	/**
	 * @param isTeacher
	 *            The isTeacher
	 */
	public void setIsTeacher(Boolean isTeacher)
	{
		this.isTeacher = isTeacher;
	}

	/**
	 * @param isVerified
	 *            The isVerified
	 */
	public void setIsVerified(Boolean isVerified)
	{
		this.isVerified = isVerified;
	}

	/**
	 * @param lastResponseTs
	 *            The lastResponseTs
	 */
	public void setLastResponseTs(Double lastResponseTs)
	{
		this.lastResponseTs = lastResponseTs;
	}

	/**
	 * @param nickname
	 *            The nickname
	 */
	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	/**
	 * @param responseCount
	 *            The responseCount
	 */
	public void setResponseCount(Integer responseCount)
	{
		this.responseCount = responseCount;
	}

	/**
	 * @param summary
	 *            The summary
	 */
	public void setSummary(String summary)
	{
		this.summary = summary;
	}

	/**
	 * @param title
	 *            The title
	 */
	public void setTitle(String title)
	{
		this.title = title;
	}

	/**
	 * @param userId
	 *            The userId
	 */
	public void setUserId(Integer userId)
	{
		this.userId = userId;
	}

	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}

}
