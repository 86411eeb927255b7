/*
 * Maps one JSON object with twelve keys into typed fields: ids for the response, its author and
 * its discussion, the text content, a creation timestamp and its display string, a floor number,
 * the discussion title, and the author's nickname, avatar, label and user-link strings. Gson sets
 * each field from its snake_case key, and these entries are the elements of Data's list in this
 * package. equals, hashCode and toString all use every field.
 */
package com.baidu.education.user.my.data.getreplybbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The class name List hides java.util.List inside this package, which is why Data writes
 * java.util.List<List> in full.
 */
public class List {

    /**
     * An Integer wrapper: a JSON number outside the int range makes Gson's parse fail rather than
     * wrap around, and an absent key leaves null.
     */
    @SerializedName("response_id")
    @Expose
    private Integer responseId;
    @Expose
    private String content;
    @SerializedName("author_user_id")
    @Expose
    private Integer authorUserId;
    @SerializedName("author_nickname")
    @Expose
    private String authorNickname;
    /**
     * Long rather than Integer, so values beyond the int range still parse; create_ts_show is kept
     * separately as a ready-made string and nothing here derives one from the other.
     */
    @SerializedName("create_ts")
    @Expose
    private Long createTs;
    @SerializedName("create_ts_show")
    @Expose
    private String createTsShow;
    @Expose
    private Integer floor;
    @SerializedName("discussion_title")
    @Expose
    private String discussionTitle;
    @SerializedName("discussion_id")
    @Expose
    private Integer discussionId;
    @SerializedName("author_avatar_image_url")
    @Expose
    private String authorAvatarImageUrl;
    @SerializedName("author_label")
    @Expose
    private String authorLabel;
    @SerializedName("author_user_url")
    @Expose
    private String authorUserUrl;

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof List)) {
            return false;
        }
        List rhs = ((List) other);
        // All twelve fields must match, with two nulls counting as equal; the same twelve feed
        // hashCode, which keeps equal entries hashing alike.
        return new EqualsBuilder().append(responseId, rhs.responseId).append(content, rhs.content).append(authorUserId, rhs.authorUserId).append(authorNickname, rhs.authorNickname).append(createTs, rhs.createTs).append(createTsShow, rhs.createTsShow).append(floor, rhs.floor).append(discussionTitle, rhs.discussionTitle).append(discussionId, rhs.discussionId).append(authorAvatarImageUrl, rhs.authorAvatarImageUrl).append(authorLabel, rhs.authorLabel).append(authorUserUrl, rhs.authorUserUrl).isEquals();
    }

    /**
     * 
     * @return
     *     The authorAvatarImageUrl
     */
    public String getAuthorAvatarImageUrl() {
        return authorAvatarImageUrl;
    }

    /**
     * 
     * @return
     *     The authorLabel
     */
    public String getAuthorLabel() {
        return authorLabel;
    }

    /**
     * 
     * @return
     *     The authorNickname
     */
    public String getAuthorNickname() {
        return authorNickname;
    }

    /**
     * 
     * @return
     *     The authorUserId
     */
    public Integer getAuthorUserId() {
        return authorUserId;
    }

    /**
     * 
     * @return
     *     The authorUserUrl
     */
    public String getAuthorUserUrl() {
        return authorUserUrl;
    }

    /**
     * 
     * @return
     *     The content
     */
    public String getContent() {
        return content;
    }

    /**
     * 
     * @return
     *     The createTs
     */
    public Long getCreateTs() {
        return createTs;
    }

    /**
     * 
     * @return
     *     The createTsShow
     */
    public String getCreateTsShow() {
        return createTsShow;
    }

    /**
     * 
     * @return
     *     The discussionId
     */
    public Integer getDiscussionId() {
        return discussionId;
    }

    /**
     * 
     * @return
     *     The discussionTitle
     */
    public String getDiscussionTitle() {
        return discussionTitle;
    }

    /**
     * 
     * @return
     *     The floor
     */
    public Integer getFloor() {
        // May return null when floor was absent; unboxing it to int would then throw a
        // NullPointerException.
        return floor;
    }

    /**
     * 
     * @return
     *     The responseId
     */
    public Integer getResponseId() {
        return responseId;
    }

    @Override
    public int hashCode() {
        // Every field feeds the result, so calling any setter changes the hash; an entry should
        // not be changed while it sits in a hash-based collection.
        return new HashCodeBuilder().append(responseId).append(content).append(authorUserId).append(authorNickname).append(createTs).append(createTsShow).append(floor).append(discussionTitle).append(discussionId).append(authorAvatarImageUrl).append(authorLabel).append(authorUserUrl).toHashCode();
    }

    /**
     * 
     * @param authorAvatarImageUrl
     *     The author_avatar_image_url
     */
    public void setAuthorAvatarImageUrl(String authorAvatarImageUrl) {
        this.authorAvatarImageUrl = authorAvatarImageUrl;
    }

    /**
     * 
     * @param authorLabel
     *     The author_label
     */
    public void setAuthorLabel(String authorLabel) {
        this.authorLabel = authorLabel;
    }

    /**
     * 
     * @param authorNickname
     *     The author_nickname
     */
    public void setAuthorNickname(String authorNickname) {
        this.authorNickname = authorNickname;
    }

    /**
     * 
     * @param authorUserId
     *     The author_user_id
     */
    public void setAuthorUserId(Integer authorUserId) {
        this.authorUserId = authorUserId;
    }

    /**
     * 
     * @param authorUserUrl
     *     The author_user_url
     */
    public void setAuthorUserUrl(String authorUserUrl) {
        this.authorUserUrl = authorUserUrl;
    }

    /**
     * 
     * @param content
     *     The content
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 
     * @param createTs
     *     The create_ts
     */
    public void setCreateTs(Long createTs) {
        // Accepts null, which equals, hashCode and toString all tolerate.
        this.createTs = createTs;
    }

    /**
     * 
     * @param createTsShow
     *     The create_ts_show
     */
    public void setCreateTsShow(String createTsShow) {
        this.createTsShow = createTsShow;
    }

    /**
     * 
     * @param discussionId
     *     The discussion_id
     */
    public void setDiscussionId(Integer discussionId) {
        this.discussionId = discussionId;
    }

    /**
     * 
     * @param discussionTitle
     *     The discussion_title
     */
    public void setDiscussionTitle(String discussionTitle) {
        this.discussionTitle = discussionTitle;
    }

    /**
     * 
     * @param floor
     *     The floor
     */
    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    /**
     * 
     * @param responseId
     *     The response_id
     */
    public void setResponseId(Integer responseId) {
        this.responseId = responseId;
    }

    @Override
    public String toString() {
        // Reflection lists every field by its Java name, nulls included, so the output grows with
        // any field added to the class.
        return ToStringBuilder.reflectionToString(this);
    }

}
