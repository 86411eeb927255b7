/*
 * Models a user profile reply as Gson maps it: identity and display labels, teacher and verified
 * flags, the groups the user belongs to, the user's discussions, and some counts and a more-items
 * flag. Most fields take snake_case JSON keys through @SerializedName, while nickname, view and
 * has_more are matched by their own names. The two lists start empty and hold JoinedGroup and
 * MyDiscussion objects, whose own equals methods decide list equality here. equals and hashCode
 * cover all fourteen fields in the same order, and toString prints them by reflection.
 */
package com.baidu.education.user.visitor.data.visitorinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data
{
	@Expose
	@SerializedName("avatar_image_url")
	private String avatarImageUrl;
	/**
	 * The JSON key is my_discussion_count, but the field and its accessors are named
	 * discussion_count. The value stays a String, unlike the Integer counts and ids, so callers
	 * must parse it before doing arithmetic.
	 */
	@SerializedName("my_discussion_count")
	@Expose
	private String discussion_count;
	@SerializedName("grade_label")
	@Expose
	private String gradeLabel;
	@Expose
	private Boolean has_more;
	/**
	 * Boxed Booleans stay null when their key is absent, so unboxing the getter's result into
	 * boolean throws NullPointerException in that case.
	 */
	@SerializedName("is_teacher")
	@Expose
	private Boolean isTeacher;
	@SerializedName("is_verified")
	@Expose
	private Boolean isVerified;
	/**
	 * Initialized empty, so a reply without joined_groups leaves an empty list rather than null.
	 * The getter returns this same list, so edits through it change this object's equals and
	 * hashCode results.
	 */
	@SerializedName("joined_groups")
	@Expose
	private List<JoinedGroup> joinedGroups = new ArrayList<JoinedGroup>();
	@SerializedName("location_label")
	@Expose
	private String locationLabel;
	/**
	 * Follows the same rule as joinedGroups. It holds the same MyDiscussion type that the paged
	 * sendbbs Data carries.
	 */
	@SerializedName("my_discussions")
	@Expose
	private List<MyDiscussion> myDiscussions = new ArrayList<MyDiscussion>();
	@Expose
	private String nickname;
	@SerializedName("result_sign")
	@Expose
	private String resultSign;
	/**
	 * Integer rather than int, so an absent key yields null instead of 0.
	 */
	@SerializedName("unread_notice_count")
	@Expose
	private Integer unreadNoticeCount;
	@SerializedName("user_id")
	@Expose
	private Integer userId;
	@Expose
	private String view;

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
		{
			return true;
		}
		if ((other instanceof Data) == false)
		{
			return false;
		}
		Data rhs = ((Data) other);
		// A single differing field makes the objects unequal, and that includes element order in
		// joinedGroups or myDiscussions. Nulls match only nulls.
		return new EqualsBuilder().append(userId, rhs.userId).append(nickname, rhs.nickname).append(avatarImageUrl, rhs.avatarImageUrl).append(isTeacher, rhs.isTeacher).append(isVerified, rhs.isVerified).append(locationLabel, rhs.locationLabel).append(gradeLabel, rhs.gradeLabel).append(view, rhs.view).append(joinedGroups, rhs.joinedGroups).append(myDiscussions, rhs.myDiscussions).append(unreadNoticeCount, rhs.unreadNoticeCount).append(resultSign, rhs.resultSign).append(discussion_count, rhs.discussion_count).append(has_more, rhs.has_more).isEquals();
	}

	/**
	 * @return The avatarImageUrl
	 */
	public String getAvatarImageUrl()
	{
		return avatarImageUrl;
	}

	/**
	 * @return The discussion_count
	 */
	public String getDiscussion_count()
	{
		return discussion_count;
	}

	/**
	 * @return The gradeLabel
	 */
	public String getGradeLabel()
	{
		return gradeLabel;
	}

	/**
	 * @return The has_more
	 */
	public Boolean getHas_more()
	{
		return has_more;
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
	 * @return The joinedGroups
	 */
	public List<JoinedGroup> getJoinedGroups()
	{
		return joinedGroups;
	}

	/**
	 * @return The locationLabel
	 */
	public String getLocationLabel()
	{
		return locationLabel;
	}

	/**
	 * @return The myDiscussions
	 */
	public List<MyDiscussion> getMyDiscussions()
	{
		return myDiscussions;
	}

	/**
	 * @return The nickname
	 */
	public String getNickname()
	{
		return nickname;
	}

	/**
	 * @return The resultSign
	 */
	public String getResultSign()
	{
		return resultSign;
	}

	/**
	 * @return The unreadNoticeCount
	 */
	public Integer getUnreadNoticeCount()
	{
		return unreadNoticeCount;
	}

	/**
	 * @return The userId
	 */
	public Integer getUserId()
	{
		return userId;
	}

	/**
	 * @return The view
	 */
	public String getView()
	{
		return view;
	}

	@Override
	public int hashCode()
	{
		// hashCode must never read a field that equals ignores, or equal objects could hash
		// differently and break HashMap and HashSet lookups. Here both methods use the same
		// fourteen fields.
		return new HashCodeBuilder().append(userId).append(nickname).append(avatarImageUrl).append(isTeacher).append(isVerified).append(locationLabel).append(gradeLabel).append(view).append(joinedGroups).append(myDiscussions).append(unreadNoticeCount).append(resultSign).append(discussion_count).append(has_more).toHashCode();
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
	 * @param discussion_count
	 *            The discussion_count
	 */
	public void setDiscussion_count(String discussion_count)
	{
		this.discussion_count = discussion_count;
	}

	/**
	 * @param gradeLabel
	 *            The gradeLabel
	 */
	public void setGradeLabel(String gradeLabel)
	{
		this.gradeLabel = gradeLabel;
	}

	/**
	 * @param has_more
	 *            The has_more
	 */
	public void setHas_more(Boolean has_more)
	{
		this.has_more = has_more;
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
	 * @param joinedGroups
	 *            The joinedGroups
	 */
	public void setJoinedGroups(List<JoinedGroup> joinedGroups)
	{
		this.joinedGroups = joinedGroups;
	}

	/**
	 * @param locationLabel
	 *            The locationLabel
	 */
	public void setLocationLabel(String locationLabel)
	{
		this.locationLabel = locationLabel;
	}

	/**
	 * @param myDiscussions
	 *            The myDiscussions
	 */
	public void setMyDiscussions(List<MyDiscussion> myDiscussions)
	{
		this.myDiscussions = myDiscussions;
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
	 * @param resultSign
	 *            The resultSign
	 */
	public void setResultSign(String resultSign)
	{
		this.resultSign = resultSign;
	}

	/**
	 * @param unreadNoticeCount
	 *            The unreadNoticeCount
	 */
	public void setUnreadNoticeCount(Integer unreadNoticeCount)
	{
		this.unreadNoticeCount = unreadNoticeCount;
	}

	/**
	 * @param userId
	 *            The userId
	 */
	public void setUserId(Integer userId)
	{
		this.userId = userId;
	}

	/**
	 * @param view
	 *            The view
	 */
	public void setView(String view)
	{
		this.view = view;
	}

	@Override
	public String toString()
	{
		// reflectionToString prints the class name, the identity hash and every field, rendering
		// the nested lists through their elements' toString.
		return ToStringBuilder.reflectionToString(this);
	}

}
