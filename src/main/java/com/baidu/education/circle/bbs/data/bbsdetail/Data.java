/*
 * Gson data model whose fields bind to snake_case JSON keys through @SerializedName; content,
 * title and flag keep their field names as keys. attachmentList and flag start as empty
 * ArrayLists, and content and title start as empty strings. So a response that omits those keys
 * still gives non-null values, while every other field stays null. Getters and setters move values
 * in and out unchecked. equals and hashCode both use all twenty fields in the same order, and
 * toString prints them by reflection.
 */
package com.baidu.education.circle.bbs.data.bbsdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data {

    /**
     * Starts empty, so callers can iterate without a null check when the key is absent. An
     * explicit JSON null or setAttachmentList(null) still replaces it with null.
     */
    @SerializedName("attachment_list")
    @Expose
    private List<AttachmentList> attachmentList = new ArrayList<AttachmentList>();
    @SerializedName("author_avatar_image_url")
    @Expose
    private String authorAvatarImageUrl;
    @SerializedName("author_is_teacher")
    @Expose
    private Boolean authorIsTeacher;
    @SerializedName("author_is_verified")
    @Expose
    private Boolean authorIsVerified;
    @SerializedName("author_nickname")
    @Expose
    private String authorNickname;
    @SerializedName("author_user_id")
    @Expose
    private Integer authorUserId;
    /**
     * Defaults to the empty string rather than null when the key is absent, and title below works
     * the same way. An explicit JSON null or a null passed to the setter overwrites the default.
     */
    @Expose
    private String content = "";
    /**
     * Declared as Double, so a fractional number or one beyond int range binds here. The
     * attachment model's Integer createTs would reject such a value.
     */
    @SerializedName("create_ts")
    @Expose
    private Double createTs;
    @SerializedName("create_ts_show")
    @Expose
    private String createTsShow;
    @SerializedName("discussion_id")
    @Expose
    private Integer discussionId;
    @SerializedName("fav_count")
    @Expose
    private Integer favCount;
    @SerializedName("grade_label_desc")
    @Expose
    private String gradeLabelDesc;
    /**
     * Filled from a JSON array of numbers and starts empty. equals compares it element by element
     * in order, so the same values in a different order make two objects unequal.
     */
    @Expose
    private List<Integer> flag = new ArrayList<Integer>();
    @SerializedName("group_id")
    @Expose
    private Integer groupId;
    @SerializedName("group_name")
    @Expose
    private String groupName;
    @SerializedName("has_fav")
    @Expose
    private Boolean hasFav;
    @SerializedName("response_count")
    @Expose
    private Integer responseCount;
    @SerializedName("result_sign")
    @Expose
    private String resultSign;
    @Expose
    private String title = "";
    @SerializedName("unread_notice_count")
    @Expose
    private Integer unreadNoticeCount;

    /**
     * A null-safe comparison of each field. Both lists compare with List.equals, so an empty list
     * and a null list are not equal.
     */
    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Data) == false) {
            return false;
        }
        Data rhs = ((Data) other);
        return new EqualsBuilder().append(discussionId, rhs.discussionId).append(title, rhs.title).append(content, rhs.content).append(flag, rhs.flag).append(createTs, rhs.createTs).append(createTsShow, rhs.createTsShow).append(responseCount, rhs.responseCount).append(authorUserId, rhs.authorUserId).append(authorIsTeacher, rhs.authorIsTeacher).append(authorIsVerified, rhs.authorIsVerified).append(groupId, rhs.groupId).append(groupName, rhs.groupName).append(attachmentList, rhs.attachmentList).append(authorNickname, rhs.authorNickname).append(gradeLabelDesc, rhs.gradeLabelDesc).append(authorAvatarImageUrl, rhs.authorAvatarImageUrl).append(favCount, rhs.favCount).append(hasFav, rhs.hasFav).append(unreadNoticeCount, rhs.unreadNoticeCount).append(resultSign, rhs.resultSign).isEquals();
    }

    /**
     * Returns the live list, so adding or removing elements through it changes this object's
     * equality and hash.
     */
    public List<AttachmentList> getAttachmentList() {
        return attachmentList;
    }

    public String getAuthorAvatarImageUrl() {
        return authorAvatarImageUrl;
    }

    public Boolean getAuthorIsTeacher() {
        return authorIsTeacher;
    }

    public Boolean getAuthorIsVerified() {
        return authorIsVerified;
    }

    public String getAuthorNickname() {
        return authorNickname;
    }

    public Integer getAuthorUserId() {
        return authorUserId;
    }

    public String getContent() {
        return content;
    }

    public Double getCreateTs() {
        return createTs;
    }

    public String getCreateTsShow() {
        return createTsShow;
    }

    public Integer getDiscussionId() {
        return discussionId;
    }

    public Integer getFavCount() {
        return favCount;
    }

    /**
     * Like getAttachmentList, this returns the stored list itself, not a copy.
     */
    public List<Integer> getFlag() {
        return flag;
    }

    public String getGradeLabelDesc() {
        return gradeLabelDesc;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public Boolean getHasFav() {
        return hasFav;
    }

    public Integer getResponseCount() {
        return responseCount;
    }

    public String getResultSign() {
        return resultSign;
    }

    public String getTitle() {
        return title;
    }

    public Integer getUnreadNoticeCount() {
        return unreadNoticeCount;
    }

    /**
     * Must keep the same fields as equals so that equal objects hash alike. Each list adds its
     * List.hashCode: an empty list adds 1 and an empty string adds 0, so the defaults give a
     * fixed, non-seed result.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(discussionId).append(title).append(content).append(flag).append(createTs).append(createTsShow).append(responseCount).append(authorUserId).append(authorIsTeacher).append(authorIsVerified).append(groupId).append(groupName).append(attachmentList).append(authorNickname).append(gradeLabelDesc).append(authorAvatarImageUrl).append(favCount).append(hasFav).append(unreadNoticeCount).append(resultSign).toHashCode();
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this object;
     * setFlag does the same.
     */
    public void setAttachmentList(List<AttachmentList> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public void setAuthorAvatarImageUrl(String authorAvatarImageUrl) {
        this.authorAvatarImageUrl = authorAvatarImageUrl;
    }

    public void setAuthorIsTeacher(Boolean authorIsTeacher) {
        this.authorIsTeacher = authorIsTeacher;
    }

    public void setAuthorIsVerified(Boolean authorIsVerified) {
        this.authorIsVerified = authorIsVerified;
    }

    public void setAuthorNickname(String authorNickname) {
        this.authorNickname = authorNickname;
    }

    public void setAuthorUserId(Integer authorUserId) {
        this.authorUserId = authorUserId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTs(Double createTs) {
        this.createTs = createTs;
    }

    public void setCreateTsShow(String createTsShow) {
        this.createTsShow = createTsShow;
    }

    public void setDiscussionId(Integer discussionId) {
        this.discussionId = discussionId;
    }

    public void setFavCount(Integer favCount) {
        this.favCount = favCount;
    }

    public void setFlag(List<Integer> flag) {
        this.flag = flag;
    }

    public void setGradeLabelDesc(String gradeLabelDesc) {
        this.gradeLabelDesc = gradeLabelDesc;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHasFav(Boolean hasFav) {
        this.hasFav = hasFav;
    }

    public void setResponseCount(Integer responseCount) {
        this.responseCount = responseCount;
    }

    public void setResultSign(String resultSign) {
        this.resultSign = resultSign;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnreadNoticeCount(Integer unreadNoticeCount) {
        this.unreadNoticeCount = unreadNoticeCount;
    }

    /**
     * Reflection prints all twenty fields, including the nested list contents through their own
     * toString.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
