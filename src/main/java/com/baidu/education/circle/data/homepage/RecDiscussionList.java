/*
 * Represents one recommended discussion: who posted it, which group it belongs to, its title,
 * summary, flags, reply count and two timestamps, all bound from JSON by Gson. The two timestamps
 * use different types, lastResponseTs a Double and createTs a Long, so code comparing them must
 * convert one side. equals and hashCode cover all fourteen instance fields in the same order, so
 * any difference, even in a single flag, makes two entries unequal.
 */
package com.baidu.education.circle.data.homepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class RecDiscussionList implements Serializable
{
    private static final long       serialVersionUID = 5218855815378894519L;
    
    @Expose
    private String                  nickname;
    
    /**
     * As a Double, this field accepts a fractional number. Equality uses Double.equals, which
     * treats 0.0 and -0.0 as different and treats NaN as equal to itself.
     */
    @Expose
    @SerializedName("last_response_ts")
    private Double                  lastResponseTs;
    
    /**
     * A boxed Integer; a value beyond the int range in the JSON makes Gson fail the parse rather
     * than wrap.
     */
    @Expose
    @SerializedName("discussion_id")
    private Integer                 discussionId;
    
    @Expose
    @SerializedName("avatar_image_url")
    private String                  avatarImageUrl;
    
    @Expose
    private String                  title;
    
    @Expose
    @SerializedName("response_count")
    private Integer                 responseCount;
    
    /**
     * This Boolean wrapper has three states: true, false, and null when the key is missing. Use
     * Boolean.TRUE.equals to test it without risking an unboxing exception.
     */
    @Expose
    @SerializedName("is_teacher")
    private Boolean                 isTeacher;
    
    @Expose
    @SerializedName("user_id")
    private Integer                 userId;
    
    @Expose
    @SerializedName("group_id")
    private Integer                 groupId;
    
    /**
     * The list starts empty, so getFlag returns a list when the key is absent, though an explicit
     * JSON null still replaces it with null. Order and duplicates are kept as sent, and both count
     * in equality.
     */
    @Expose
    private List<Integer>           flag             = new ArrayList<Integer>();
    
    @Expose
    private String                  summary;
    
    /**
     * Unlike lastResponseTs, this is a Long. Gson reads an integral JSON number into it and
     * rejects one with a nonzero fractional part, such as 1.5.
     */
    @Expose
    @SerializedName("create_ts")
    private Long                    createTs;
    
    @Expose
    @SerializedName("group_name")
    private String                  groupName;
    
    /**
     * The same three-state Boolean as isTeacher; equality distinguishes null from false.
     */
    @Expose
    @SerializedName("is_verified")
    private Boolean                 isVerified;
    
    @Override
    public boolean equals(final Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof RecDiscussionList))
        {
            return false;
        }
        final RecDiscussionList rhs = ((RecDiscussionList)other);
        // Comparison starts with discussionId, and EqualsBuilder skips every later pair once one
        // differs, so entries with different ids end early without comparing the rest.
        return new EqualsBuilder().append(this.discussionId, rhs.discussionId).append(this.title, rhs.title)
                .append(this.summary, rhs.summary).append(this.flag, rhs.flag)
                .append(this.lastResponseTs, rhs.lastResponseTs).append(this.responseCount, rhs.responseCount)
                .append(this.userId, rhs.userId).append(this.isTeacher, rhs.isTeacher)
                .append(this.isVerified, rhs.isVerified).append(this.groupId, rhs.groupId)
                .append(this.createTs, rhs.createTs).append(this.groupName, rhs.groupName)
                .append(this.nickname, rhs.nickname).append(this.avatarImageUrl, rhs.avatarImageUrl).isEquals();
    }
    
    public String getAvatarImageUrl()
    {
        return this.avatarImageUrl;
    }
    
    public Long getCreateTs()
    {
        return this.createTs;
    }
    
    public Integer getDiscussionId()
    {
        return this.discussionId;
    }
    
    public List<Integer> getFlag()
    {
        return this.flag;
    }
    
    public Integer getGroupId()
    {
        return this.groupId;
    }
    
    public String getGroupName()
    {
        return this.groupName;
    }
    
    public Boolean getIsTeacher()
    {
        return this.isTeacher;
    }
    
    public Boolean getIsVerified()
    {
        return this.isVerified;
    }
    
    public Double getLastResponseTs()
    {
        return this.lastResponseTs;
    }
    
    public String getNickname()
    {
        return this.nickname;
    }
    
    public Integer getResponseCount()
    {
        return this.responseCount;
    }
    
    public String getSummary()
    {
        return this.summary;
    }
    
    public String getTitle()
    {
        return this.title;
    }
    
    public Integer getUserId()
    {
        return this.userId;
    }
    
    @Override
    public int hashCode()
    {
        // Every field feeds the hash, so editing the flag list or any count after using the entry
        // as a HashMap key or HashSet member leaves it unreachable there.
        return new HashCodeBuilder().append(this.discussionId).append(this.title).append(this.summary)
                .append(this.flag).append(this.lastResponseTs).append(this.responseCount).append(this.userId)
                .append(this.isTeacher).append(this.isVerified).append(this.groupId).append(this.createTs)
                .append(this.groupName).append(this.nickname).append(this.avatarImageUrl).toHashCode();
    }
    
    public void setAvatarImageUrl(final String avatarImageUrl)
    {
        this.avatarImageUrl = avatarImageUrl;
    }
    
    public void setCreateTs(final Long createTs)
    {
        this.createTs = createTs;
    }
    
    public void setDiscussionId(final Integer discussionId)
    {
        this.discussionId = discussionId;
    }
    
    public void setFlag(final List<Integer> flag)
    {
        this.flag = flag;
    }
    
    public void setGroupId(final Integer groupId)
    {
        this.groupId = groupId;
    }
    
    public void setGroupName(final String groupName)
    {
        this.groupName = groupName;
    }
    
    public void setIsTeacher(final Boolean isTeacher)
    {
        this.isTeacher = isTeacher;
    }
    
    public void setIsVerified(final Boolean isVerified)
    {
        this.isVerified = isVerified;
    }
    
    public void setLastResponseTs(final Double lastResponseTs)
    {
        this.lastResponseTs = lastResponseTs;
    }
    
    public void setNickname(final String nickname)
    {
        this.nickname = nickname;
    }
    
    public void setResponseCount(final Integer responseCount)
    {
        this.responseCount = responseCount;
    }
    
    public void setSummary(final String summary)
    {
        this.summary = summary;
    }
    
    public void setTitle(final String title)
    {
        this.title = title;
    }
    
    public void setUserId(final Integer userId)
    {
        this.userId = userId;
    }
    
    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this);
    }
    
}
