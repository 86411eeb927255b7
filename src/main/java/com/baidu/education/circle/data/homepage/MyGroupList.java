/*
 * Describes one group entry: id, name, status, avatar URL, member and discussion counts, a
 * new-discussion count, a document list label and nested DocListParams. Gson fills each field from
 * its snake_case key. Every numeric field is a boxed Integer, so any key absent from the response
 * leaves null. equals and hashCode walk all nine fields in one fixed order, and the nested params
 * are compared by their own equals.
 */
package com.baidu.education.circle.data.homepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class MyGroupList implements Serializable
{
    /**
     * This value must stay fixed for serialized data holding these entries to deserialize.
     */
    private static final long serialVersionUID = -8653921070174487429L;
    
    /**
     * A boxed Integer read from the plain status key; unboxing it when the key was absent throws
     * NullPointerException.
     */
    @Expose
    private Integer           status;
    
    @Expose
    @SerializedName("group_id")
    private Integer           groupId;
    
    @Expose
    @SerializedName("group_name")
    private String            groupName;
    
    @Expose
    @SerializedName("doc_list_label")
    private String            docListLabel;
    
    /**
     * This nested object comes from doc_list_params and stays null unless the response has that
     * key, so test it before calling getStageId.
     */
    @Expose
    @SerializedName("doc_list_params")
    private DocListParams     docListParams;
    
    /**
     * This count is kept apart from discussionCount in both equals and hashCode, so a change in
     * either count alone makes two entries unequal.
     */
    @Expose
    @SerializedName("new_discussion_count")
    private Integer           newDiscussionCount;
    
    /**
     * Stored as the raw string from the response; no URL parsing or validation happens here.
     */
    @Expose
    @SerializedName("group_avatar_image_url")
    private String            groupAvatarImageUrl;
    
    @Expose
    @SerializedName("member_count")
    private Integer           memberCount;
    
    @Expose
    @SerializedName("discussion_count")
    private Integer           discussionCount;
    
    @Override
    public boolean equals(final Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof MyGroupList))
        {
            return false;
        }
        final MyGroupList rhs = ((MyGroupList)other);
        // The group id is compared first but is not the whole identity. Two entries with the same
        // groupId and different counts are unequal, so a fresh fetch of the same group will not
        // match an older copy held in a set.
        return new EqualsBuilder().append(this.groupId, rhs.groupId).append(this.status, rhs.status)
                .append(this.groupName, rhs.groupName).append(this.docListLabel, rhs.docListLabel)
                .append(this.docListParams, rhs.docListParams).append(this.newDiscussionCount, rhs.newDiscussionCount)
                .append(this.groupAvatarImageUrl, rhs.groupAvatarImageUrl).append(this.memberCount, rhs.memberCount)
                .append(this.discussionCount, rhs.discussionCount).isEquals();
    }
    
    public Integer getDiscussionCount()
    {
        return this.discussionCount;
    }
    
    public String getDocListLabel()
    {
        return this.docListLabel;
    }
    
    public DocListParams getDocListParams()
    {
        return this.docListParams;
    }
    
    public String getGroupAvatarImageUrl()
    {
        return this.groupAvatarImageUrl;
    }
    
    public Integer getGroupId()
    {
        return this.groupId;
    }
    
    public String getGroupName()
    {
        return this.groupName;
    }
    
    public Integer getMemberCount()
    {
        return this.memberCount;
    }
    
    public Integer getNewDiscussionCount()
    {
        return this.newDiscussionCount;
    }
    
    public Integer getStatus()
    {
        return this.status;
    }
    
    @Override
    public int hashCode()
    {
        // Uses the same field order as equals; a null field multiplies the running total by 37
        // without adding anything.
        return new HashCodeBuilder().append(this.groupId).append(this.status).append(this.groupName)
                .append(this.docListLabel).append(this.docListParams).append(this.newDiscussionCount)
                .append(this.groupAvatarImageUrl).append(this.memberCount).append(this.discussionCount).toHashCode();
    }
    
    public void setDiscussionCount(final Integer discussionCount)
    {
        this.discussionCount = discussionCount;
    }
    
    public void setDocListLabel(final String docListLabel)
    {
        this.docListLabel = docListLabel;
    }
    
    public void setDocListParams(final DocListParams docListParams)
    {
        this.docListParams = docListParams;
    }
    
    public void setGroupAvatarImageUrl(final String groupAvatarImageUrl)
    {
        this.groupAvatarImageUrl = groupAvatarImageUrl;
    }
    
    public void setGroupId(final Integer groupId)
    {
        this.groupId = groupId;
    }
    
    public void setGroupName(final String groupName)
    {
        this.groupName = groupName;
    }
    
    public void setMemberCount(final Integer memberCount)
    {
        this.memberCount = memberCount;
    }
    
    public void setNewDiscussionCount(final Integer newDiscussionCount)
    {
        this.newDiscussionCount = newDiscussionCount;
    }
    
    public void setStatus(final Integer status)
    {
        this.status = status;
    }
    
    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this);
    }
    
}
