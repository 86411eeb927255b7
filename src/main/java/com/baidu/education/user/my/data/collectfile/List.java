/*
 * Models one item in the list of a collectfile Data page. Gson decodes it, with @SerializedName
 * linking snake_case keys to the camelCase fields, while nickname and title keep their own names
 * as keys. The item holds identifiers, titles, image links, author fields and a fav_count value.
 * equals and hashCode cover the same twelve fields in the same order, so equal items hash alike.
 */
package com.baidu.education.user.my.data.collectfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class List {

    @SerializedName("avatar_image_url")
    @Expose
    private String avartarImageUrl;
    /**
     * Here create_ts is read as a whole Long, unlike the Double timestamp in the collectbbs item.
     * A JSON number with a fractional part makes Gson fail the parse for this field.
     */
    @SerializedName("create_ts")
    @Expose
    private Long createTs;
    @SerializedName("discussion_id")
    @Expose
    private Integer discussionId;
    @SerializedName("discussion_title")
    @Expose
    private String discussionTitle;
    @SerializedName("fav_count")
    @Expose
    private Integer favCount;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("is_elite")
    @Expose
    private Boolean isElite;
    @SerializedName("is_verified")
    @Expose
    private Boolean isVerified;
    @Expose
    private String nickname;
    @Expose
    private String title;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * The identifier is kept as a String, so two items match on it only when the text is exactly
     * equal.
     */
    @SerializedName("wenku_doc_id")
    @Expose
    private String wenkuDocId;

    /**
     * Two items match only when all twelve fields are equal, with null matching only null. The
     * Boolean, Integer and Long fields compare by value, not identity, so two separately decoded
     * Long values of 5 are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof List)) return false;
        List rhs = ((List) other);
        return new EqualsBuilder().append(this.wenkuDocId, rhs.wenkuDocId).append(this.imageUrl, rhs.imageUrl).append(this.title, rhs.title).append(this.isElite, rhs.isElite).append(this.userId, rhs.userId).append(this.nickname, rhs.nickname).append(this.avartarImageUrl, rhs.avartarImageUrl).append(this.isVerified, rhs.isVerified).append(this.createTs, rhs.createTs).append(this.favCount, rhs.favCount).append(this.discussionId, rhs.discussionId).append(this.discussionTitle, rhs.discussionTitle).isEquals();
    }

    public String getAvartarImageUrl() {
        return avartarImageUrl;
    }

    public Long getCreateTs() {
        return createTs;
    }

    public Integer getDiscussionId() {
        return discussionId;
    }

    public String getDiscussionTitle() {
        return discussionTitle;
    }

    public Integer getFavCount() {
        return favCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getIsElite() {
        return isElite;
    }

    public Boolean getIsVerified() {
        return isVerified;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getWenkuDocId() {
        return wenkuDocId;
    }

    /**
     * Starts at 17 and, for each field, multiplies by 37 and adds the field's hash, with a null
     * adding 0. For an item with every field null the result is 17 × 37^12, which wraps around as
     * int arithmetic overflows.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(wenkuDocId).append(imageUrl).append(title).append(isElite).append(userId).append(nickname).append(avartarImageUrl).append(isVerified).append(createTs).append(favCount).append(discussionId).append(discussionTitle).toHashCode();
    }

    public void setAvartarImageUrl(String avartarImageUrl) {
        this.avartarImageUrl = avartarImageUrl;
    }

    public void setCreateTs(Long createTs) {
        this.createTs = createTs;
    }

    public void setDiscussionId(Integer discussionId) {
        this.discussionId = discussionId;
    }

    public void setDiscussionTitle(String discussionTitle) {
        this.discussionTitle = discussionTitle;
    }

    public void setFavCount(Integer favCount) {
        this.favCount = favCount;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsElite(Boolean isElite) {
        this.isElite = isElite;
    }

    public void setIsVerified(Boolean isVerified) {
        this.isVerified = isVerified;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setWenkuDocId(String wenkuDocId) {
        this.wenkuDocId = wenkuDocId;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
