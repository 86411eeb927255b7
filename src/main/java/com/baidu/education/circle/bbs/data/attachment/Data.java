/*
 * Gson data model that binds each private field to a snake_case JSON key through @SerializedName;
 * title and nickname use their own field names as keys. Every field is a boxed or reference type,
 * so a key missing from the JSON leaves that field null, and every getter may return null. Getters
 * and setters pass values through with no checks. equals and hashCode are built from the same
 * fifteen fields, so objects that compare equal also hash alike. toString lists the fields by
 * reflection.
 */
package com.baidu.education.circle.bbs.data.attachment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data {

    @SerializedName("avatar_image_url")
    @Expose
    private String avatarImageUrl;
    /**
     * Declared as Integer, so Gson binds this key only when the JSON number is whole and within
     * int range.
     */
    @SerializedName("create_ts")
    @Expose
    private Integer createTs;
    @SerializedName("discussion_id")
    @Expose
    private Integer discussionId;
    /**
     * Declared as Object, so Gson keeps whatever JSON shape arrives: a String, a Double for any
     * number, a Boolean, a map for an object, a list for an array, or null. Callers must check the
     * runtime type before casting.
     */
    @SerializedName("discussion_title")
    @Expose
    private Object discussionTitle;
    @SerializedName("fav_count")
    @Expose
    private Integer favCount;
    @SerializedName("has_fav")
    @Expose
    private Boolean hasFav;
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
    private Object nickname;
    @SerializedName("result_sign")
    @Expose
    private String resultSign;
    @Expose
    private String title;
    @SerializedName("unread_notice_count")
    @Expose
    private Integer unreadNoticeCount;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("wenku_doc_id")
    @Expose
    private String wenkuDocId;

    /**
     * Returns true for the same reference and false for null or any object that is not a Data,
     * since instanceof rejects both. Otherwise it compares all fifteen fields with null-safe
     * equals, so two instances with every field null are equal. A field added to the class must be
     * added here and in hashCode together.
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
        return new EqualsBuilder().append(wenkuDocId, rhs.wenkuDocId).append(isElite, rhs.isElite).append(userId, rhs.userId).append(isVerified, rhs.isVerified).append(createTs, rhs.createTs).append(discussionId, rhs.discussionId).append(discussionTitle, rhs.discussionTitle).append(nickname, rhs.nickname).append(favCount, rhs.favCount).append(title, rhs.title).append(avatarImageUrl, rhs.avatarImageUrl).append(imageUrl, rhs.imageUrl).append(hasFav, rhs.hasFav).append(unreadNoticeCount, rhs.unreadNoticeCount).append(resultSign, rhs.resultSign).isEquals();
    }

    public String getAvatarImageUrl() {
        return avatarImageUrl;
    }

    public Integer getCreateTs() {
        return createTs;
    }

    public Integer getDiscussionId() {
        return discussionId;
    }

    public Object getDiscussionTitle() {
        return discussionTitle;
    }

    public Integer getFavCount() {
        return favCount;
    }

    public Boolean getHasFav() {
        return hasFav;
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

    public Object getNickname() {
        return nickname;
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

    public Integer getUserId() {
        return userId;
    }

    public String getWenkuDocId() {
        return wenkuDocId;
    }

    /**
     * Uses the same fields as equals, folded as total * 37 + field hash from a seed of 17, where a
     * null field adds 0. Example: with wenkuDocId and isElite null and userId 3, the total is 629,
     * then 23273, then 861104. Each of the twelve remaining nulls then multiplies it by 37, with
     * int wraparound.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(wenkuDocId).append(isElite).append(userId).append(isVerified).append(createTs).append(discussionId).append(discussionTitle).append(nickname).append(favCount).append(title).append(avatarImageUrl).append(imageUrl).append(hasFav).append(unreadNoticeCount).append(resultSign).toHashCode();
    }

    /**
     * Setters accept null and do no validation. Changing a field after the object is stored in a
     * hash-based set or map changes its hashCode, so it can no longer be found there.
     */
    public void setAvatarImageUrl(String avatarImageUrl) {
        this.avatarImageUrl = avatarImageUrl;
    }

    public void setCreateTs(Integer createTs) {
        this.createTs = createTs;
    }

    public void setDiscussionId(Integer discussionId) {
        this.discussionId = discussionId;
    }

    public void setDiscussionTitle(Object discussionTitle) {
        this.discussionTitle = discussionTitle;
    }

    public void setFavCount(Integer favCount) {
        this.favCount = favCount;
    }

    public void setHasFav(Boolean hasFav) {
        this.hasFav = hasFav;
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

    public void setNickname(Object nickname) {
        this.nickname = nickname;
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

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setWenkuDocId(String wenkuDocId) {
        this.wenkuDocId = wenkuDocId;
    }

    /**
     * Reflection picks up every declared field, so new fields appear here without edits. Null
     * values print as <null>.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
