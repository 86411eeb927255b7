/*
 * Describes one group a user has joined, as listed in a profile's joined_groups array: its id,
 * name, avatar URL, member count and discussion count. It is Serializable so it can travel inside
 * a serialized profile. equals and hashCode use all five fields, so the profile's list comparison
 * depends on every one of them.
 */
package com.baidu.education.user.my.data.userinfo.getinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class JoinedGroup implements Serializable {

	private final static long serialVersionUID = 3497632502091195408L;
	@Expose
	@SerializedName("avatar_image_url")
	private String avatarImageUrl;
	@Expose
	@SerializedName("discussion_count")
	private Integer discussionCount;
	@Expose
	private Integer id;
	@Expose
	@SerializedName("member_count")
	private Integer memberCount;
	@Expose
	private String name;

	@Override
	public boolean equals(java.lang.Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof JoinedGroup) == false) {
			return false;
		}
		JoinedGroup rhs = ((JoinedGroup) other);
		return new EqualsBuilder().append(id, rhs.id).append(name, rhs.name)
				.append(avatarImageUrl, rhs.avatarImageUrl)
				.append(memberCount, rhs.memberCount)
				.append(discussionCount, rhs.discussionCount).isEquals();
	}

	public String getAvatarImageUrl() {
		return avatarImageUrl;
	}

	public Integer getDiscussionCount() {
		return discussionCount;
	}

	public Integer getId() {
		return id;
	}

	public Integer getMemberCount() {
		return memberCount;
	}

	public String getName() {
		return name;
	}

	@Override
	public int hashCode() {
		// A field added to this class must go into both this method and equals, or two equal
		// groups could hash apart when kept in a set or used as map keys.
		return new HashCodeBuilder().append(id).append(name)
				.append(avatarImageUrl).append(memberCount)
				.append(discussionCount).toHashCode();
	}

	public void setAvatarImageUrl(String avatarImageUrl) {
		this.avatarImageUrl = avatarImageUrl;
	}

	public void setDiscussionCount(Integer discussionCount) {
		this.discussionCount = discussionCount;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setMemberCount(Integer memberCount) {
		this.memberCount = memberCount;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public java.lang.String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

}
