/*
 * Describes one discussion listed under a profile's my_discussions: ids for the discussion, author
 * and group, title and summary text, a create_ts value, a response count, the author's nickname,
 * avatar URL and teacher and verified flags, and an integer list under flag. Here List means
 * java.util.List through the import, unlike the mygroup package, where List is a local class. The
 * class is Serializable so it can travel inside a serialized profile, and equals and hashCode use
 * all thirteen fields.
 */
package com.baidu.education.user.my.data.userinfo.getinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class MyDiscussion implements Serializable {

	private final static long serialVersionUID = -6098613161902940971L;
	/**
	 * Gson matches this key exactly as it is written, so changing its spelling on only one side,
	 * here or in the JSON, would leave the field null after parsing.
	 */
	@Expose
	@SerializedName("avartar_image_url")
	private String avartarImageUrl;
	/**
	 * Held as an Integer, so Gson fails on a JSON number outside the int range instead of
	 * truncating it.
	 */
	@Expose
	@SerializedName("create_ts")
	private Integer createTs;
	@Expose
	@SerializedName("discussion_id")
	private Integer discussionId;
	/**
	 * Starts empty, so a response with no flag key yields an empty list rather than null. Order
	 * counts in equals, so a flag of [1,2] and one of [2,1] make two discussions unequal.
	 */
	@Expose
	private List<Integer> flag = new ArrayList<Integer>();
	@Expose
	@SerializedName("group_id")
	private Integer groupId;
	@Expose
	@SerializedName("group_name")
	private String groupName;
	@Expose
	@SerializedName("is_teacher")
	private Boolean isTeacher;
	@Expose
	@SerializedName("is_verified")
	private Boolean isVerified;
	@Expose
	private String nickname;
	@Expose
	@SerializedName("response_count")
	private Integer responseCount;
	@Expose
	private String summary;
	@Expose
	private String title;
	@Expose
	@SerializedName("user_id")
	private Integer userId;

	@Override
	public boolean equals(java.lang.Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof MyDiscussion) == false) {
			return false;
		}
		MyDiscussion rhs = ((MyDiscussion) other);
		// A null field matches only a null field on the other side, so a discussion parsed without
		// a title never equals one whose title is an empty string.
		return new EqualsBuilder().append(discussionId, rhs.discussionId)
				.append(title, rhs.title).append(summary, rhs.summary)
				.append(flag, rhs.flag).append(createTs, rhs.createTs)
				.append(responseCount, rhs.responseCount)
				.append(userId, rhs.userId).append(nickname, rhs.nickname)
				.append(avartarImageUrl, rhs.avartarImageUrl)
				.append(isTeacher, rhs.isTeacher)
				.append(isVerified, rhs.isVerified)
				.append(groupId, rhs.groupId).append(groupName, rhs.groupName)
				.isEquals();
	}

	public String getAvartarImageUrl() {
		return avartarImageUrl;
	}

	public Integer getCreateTs() {
		return createTs;
	}

	public Integer getDiscussionId() {
		return discussionId;
	}

	public List<Integer> getFlag() {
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

	@Override
	public int hashCode() {
		// Same thirteen fields as equals; because flag is a mutable list that the getter hands
		// out, adding to it after the object sits in a hash set changes its hash and can make it
		// unfindable there.
		return new HashCodeBuilder().append(discussionId).append(title)
				.append(summary).append(flag).append(createTs)
				.append(responseCount).append(userId).append(nickname)
				.append(avartarImageUrl).append(isTeacher).append(isVerified)
				.append(groupId).append(groupName).toHashCode();
	}

	public void setAvartarImageUrl(String avartarImageUrl) {
		this.avartarImageUrl = avartarImageUrl;
	}

	public void setCreateTs(Integer createTs) {
		this.createTs = createTs;
	}

	public void setDiscussionId(Integer discussionId) {
		this.discussionId = discussionId;
	}

	public void setFlag(List<Integer> flag) {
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
	public java.lang.String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

}
