/*
 * Holds a user's profile as returned by a get-info call: identity and display fields, teacher and
 * verified flags, grade and location labels, money, counts of discussions, responses, favourites,
 * groups and unread notices, and nested lists of JoinedGroup and MyDiscussion entries. Both
 * element types are Serializable too, so a whole profile can pass through Java serialization
 * together. Gson maps each JSON key through @SerializedName or the plain field name. equals and
 * hashCode cover the sixteen exposed fields and leave out the four public id fields at the end.
 */
package com.baidu.education.user.my.data.userinfo.getinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data implements Serializable{

	/**
	 * Pins the serialization version, so a serialized profile still reads back after compatible
	 * edits; Java serialization rejects a stream whose stored value differs from this one.
	 */
	private final static long serialVersionUID = -6348088399561351235L;
	@Expose
	@SerializedName("avatar_image_url")
	private String avatarImageUrl;
	@Expose
	@SerializedName("grade_label")
	private String gradeLabel;
	@Expose
	@SerializedName("is_teacher")
	private Boolean isTeacher;
	@Expose
	@SerializedName("is_verified")
	private Boolean isVerified;
	@Expose
	@SerializedName("location_label")
	private String locationLabel;
	@Expose
	private Integer money;
	@Expose
	@SerializedName("my_discussion_count")
	private Integer myDiscussionCount;
	@Expose
	@SerializedName("my_fav_count")
	private Integer myFavCount;
	@Expose
	@SerializedName("my_response_count")
	private Integer myResponseCount;
	/**
	 * Starts as an empty ArrayList, so a response without joined_groups leaves an empty list
	 * rather than null. The getter returns this same list, so changes made through it alter this
	 * object's equals and hashCode results.
	 */
	@Expose
	@SerializedName("joined_groups")
	private java.util.List<JoinedGroup> joinedGroups = new ArrayList<JoinedGroup>();
	@Expose
	@SerializedName("my_discussions")
	private java.util.List<MyDiscussion> myDiscussions = new ArrayList<MyDiscussion>();
	@Expose
	private Integer my_group_count;
	@Expose
	private String nickname;
	@Expose
	private Integer unread_notice_count;
	@Expose
	@SerializedName("user_id")
	private Integer userId;
	@Expose
	private String view;

    @SerializedName("grade_id")
    public Integer gradeId = 0;

    @SerializedName("city_id")
    public Integer cityId = 0;

    @SerializedName("prov_id")
    public Integer provinceId = 0;

    @SerializedName("stage_id")
    public Integer stageId = 0;

	@Override
	public boolean equals(java.lang.Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof Data) == false) {
			return false;
		}
		Data rhs = ((Data) other);
		// Checks the same sixteen fields as hashCode; the two nested lists compare element by
		// element, in order, through JoinedGroup.equals and MyDiscussion.equals.
		return new EqualsBuilder().append(view, rhs.view)
				.append(userId, rhs.userId).append(nickname, rhs.nickname)
				.append(avatarImageUrl, rhs.avatarImageUrl)
				.append(isTeacher, rhs.isTeacher)
				.append(isVerified, rhs.isVerified)
				.append(locationLabel, rhs.locationLabel)
				.append(gradeLabel, rhs.gradeLabel).append(money, rhs.money)
				.append(myDiscussionCount, rhs.myDiscussionCount)
				.append(myResponseCount, rhs.myResponseCount)
				.append(myFavCount, rhs.myFavCount)
				.append(joinedGroups, rhs.joinedGroups)
				.append(myDiscussions, rhs.myDiscussions)
				.append(my_group_count, rhs.my_group_count)
				.append(unread_notice_count, rhs.unread_notice_count).isEquals();
	}

	public String getAvatarImageUrl() {
		return avatarImageUrl;
	}

	public String getGradeLabel() {
		return gradeLabel;
	}

	public Boolean getIsTeacher() {
		return isTeacher;
	}

	public Boolean getIsVerified() {
		return isVerified;
	}

	public java.util.List<JoinedGroup> getJoinedGroups() {
		return joinedGroups;
	}

	public String getLocationLabel() {
		return locationLabel;
	}

	public Integer getMoney() {
		return money;
	}

	public Integer getMyDiscussionCount() {
		return myDiscussionCount;
	}

	public java.util.List<MyDiscussion> getMyDiscussions() {
		return myDiscussions;
	}

	public Integer getMyFavCount() {
		return myFavCount;
	}

	public Integer getMyResponseCount() {
		return myResponseCount;
	}

	public Integer getMy_group_count() {
		return my_group_count;
	}

	public String getNickname() {
		return nickname;
	}

	public Integer getUnread_notice_count() {
		return unread_notice_count;
	}

	public Integer getUserId() {
		return userId;
	}

	public String getView() {
		return view;
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(view).append(userId)
				.append(nickname).append(avatarImageUrl).append(isTeacher)
				.append(isVerified).append(locationLabel).append(gradeLabel)
				.append(money).append(myDiscussionCount)
				.append(myResponseCount).append(myFavCount)
				.append(joinedGroups).append(myDiscussions)
				.append(my_group_count).append(unread_notice_count).toHashCode();
	}

	public void setAvatarImageUrl(String avatarImageUrl) {
		this.avatarImageUrl = avatarImageUrl;
	}

	public void setGradeLabel(String gradeLabel) {
		this.gradeLabel = gradeLabel;
	}

	public void setIsTeacher(Boolean isTeacher) {
		this.isTeacher = isTeacher;
	}

	public void setIsVerified(Boolean isVerified) {
		this.isVerified = isVerified;
	}

	public void setJoinedGroups(java.util.List<JoinedGroup> joinedGroups) {
		this.joinedGroups = joinedGroups;
	}

	public void setLocationLabel(String locationLabel) {
		this.locationLabel = locationLabel;
	}

	public void setMoney(Integer money) {
		this.money = money;
	}

	public void setMyDiscussionCount(Integer myDiscussionCount) {
		this.myDiscussionCount = myDiscussionCount;
	}

	public void setMyDiscussions(java.util.List<MyDiscussion> myDiscussions) {
		this.myDiscussions = myDiscussions;
	}

	public void setMyFavCount(Integer myFavCount) {
		this.myFavCount = myFavCount;
	}

	public void setMyResponseCount(Integer myResponseCount) {
		this.myResponseCount = myResponseCount;
	}

	public void setMy_group_count(Integer my_group_count) {
		this.my_group_count = my_group_count;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setUnread_notice_count(Integer unread_notice_count) {
		this.unread_notice_count = unread_notice_count;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setView(String view) {
		this.view = view;
	}

	@Override
	public java.lang.String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

}
