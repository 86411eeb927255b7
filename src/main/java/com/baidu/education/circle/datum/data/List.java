/*
 * Describes one entry of the document list as Gson reads it from JSON: a document id string, the
 * discussion it belongs to, its author's id, nickname and avatar, two flags, a favourite count, a
 * creation time as a number and as display text, a title and an image URL. Every field is boxed,
 * so a key missing from the JSON leaves null rather than false or zero. equals and hashCode cover
 * all thirteen fields, and toString prints them by reflection.
 */
package com.baidu.education.circle.datum.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Shares its simple name with java.util.List, so code that needs both, like Data, must fully
 * qualify one of them.
 */
public class List implements Serializable {
    private static final long serialVersionUID = -490451808246886588L;

    @SerializedName("wenku_doc_id")
    @Expose
    private String wenkuDocId;

    @SerializedName("is_elite")
    @Expose
    private Boolean isElite;

    /**
     * Integer fields here, such as userId, createTs, discussionId and favCount, make Gson throw
     * JsonSyntaxException when the JSON number does not fit in an int. DatumListCacheTask catches
     * that exception and drops the whole response.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    @SerializedName("is_verified")
    @Expose
    private Boolean isVerified;

    @SerializedName("create_ts")
    @Expose
    private Integer createTs;

    @SerializedName("discussion_id")
    @Expose
    private Integer discussionId;

    /**
     * Display text kept alongside createTs; nothing in this class keeps the two in step.
     */
    @SerializedName("create_ts_show")
    @Expose
    private String createTsShow;

    @SerializedName("discussion_title")
    @Expose
    private String discussionTitle;

    @Expose
    private String nickname;

    @SerializedName("fav_count")
    @Expose
    private Integer favCount;

    @Expose
    private String title;

    @SerializedName("avatar_image_url")
    @Expose
    private String avatarImageUrl;

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    @Override
    public boolean equals(final Object other) {
        boolean result;
        if (other == this) {
            result = true;
        } else if (!(other instanceof List)) {
            result = false;
        } else {
            List rhs = (List) other;
            // Compares all thirteen fields with null-safe equals. The order differs slightly from
            // the declarations, but that has no effect on the result because every field must
            // match.
            result = new EqualsBuilder().append(wenkuDocId, rhs.wenkuDocId)
                    .append(isElite, rhs.isElite).append(userId, rhs.userId)
                    .append(isVerified, rhs.isVerified).append(createTs, rhs.createTs)
                    .append(createTsShow, rhs.createTsShow)
                    .append(discussionId, rhs.discussionId)
                    .append(discussionTitle, rhs.discussionTitle)
                    .append(nickname, rhs.nickname).append(favCount, rhs.favCount)
                    .append(title, rhs.title).append(avatarImageUrl, rhs.avatarImageUrl)
                    .append(imageUrl, rhs.imageUrl).isEquals();
        }
        return result;
    }

    /**
     * @return The avatarImageUrl
     */
    public String getAvatarImageUrl() {
        return avatarImageUrl;
    }

    /**
     * @return The createTs
     */
    public Integer getCreateTs() {
        return createTs;
    }

    /**
     * @return The createTsShow
     */
    public String getCreateTsShow() {
        return createTsShow;
    }

    /**
     * @return The discussionId
     */
    public Integer getDiscussionId() {
        return discussionId;
    }

    /**
     * @return The discussionTitle
     */
    public String getDiscussionTitle() {
        return discussionTitle;
    }

    /**
     * @return The favCount
     */
    public Integer getFavCount() {
        return favCount;
    }

    /**
     * @return The imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * @return The isElite
     */
    public Boolean getIsElite() {
        return isElite;
    }

    /**
     * @return The isVerified
     */
    public Boolean getIsVerified() {
        return isVerified;
    }

    /**
     * @return The nickname
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return The user
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * @return The wenkuDocId
     */
    public String getWenkuDocId() {
        return wenkuDocId;
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields as equals, in the same order, so equal entries always
        // hash alike. Reordering the appends changes the hash value but keeps that rule.
        return new HashCodeBuilder().append(wenkuDocId).append(isElite)
                .append(userId).append(isVerified).append(createTs)
                .append(createTsShow).append(discussionId).append(discussionTitle)
                .append(nickname).append(favCount).append(title).append(avatarImageUrl)
                .append(imageUrl).toHashCode();
    }

    /**
     * @param avatarImageUrl The avatarImageUrl
     */
    public void setAvatarImageUrl(final String avatarImageUrl) {
        this.avatarImageUrl = avatarImageUrl;
    }

    /**
     * @param createTs The createTs
     */
    public void setCreateTs(final Integer createTs) {
        this.createTs = createTs;
    }

    /**
     * @param createTsShow The createTsShow
     */
    public void setCreateTsShow(final String createTsShow) {
        this.createTsShow = createTsShow;
    }

    /**
     * @param discussionId The discussionId
     */
    public void setDiscussionId(final Integer discussionId) {
        this.discussionId = discussionId;
    }

    /**
     * @param discussionTitle The discussionTitle
     */
    public void setDiscussionTitle(final String discussionTitle) {
        this.discussionTitle = discussionTitle;
    }

    /**
     * @param favCount The favCount
     */
    public void setFavCount(final Integer favCount) {
        this.favCount = favCount;
    }

    /**
     * @param imageUrl The imageUrl
     */
    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * @param isElite The isElite
     */
    public void setIsElite(final Boolean isElite) {
        this.isElite = isElite;
    }

    /**
     * @param isVerified The isVerified
     */
    public void setIsVerified(final Boolean isVerified) {
        this.isVerified = isVerified;
    }

    /**
     * @param nickname The nickname
     */
    public void setNickname(final String nickname) {
        this.nickname = nickname;
    }

    /**
     * @param title The title
     */
    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * @param user The user
     */
    public void setUserId(final Integer user) {
        this.userId = user;
    }

    /**
     * @param wenkuDocId The wenkuDocId
     */
    public void setWenkuDocId(final String wenkuDocId) {
        this.wenkuDocId = wenkuDocId;
    }

    @Override
    public String toString() {
        // Lists every instance field by reflection, nulls included.
        return ToStringBuilder.reflectionToString(this);
    }
}
