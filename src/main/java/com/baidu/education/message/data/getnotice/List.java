/*
 * One notice entry of a notice-list page, as Gson reads it: an id, a creation timestamp, a user
 * id, title, summary, two uri strings, a nickname, an avatar URL, and read and verified flags.
 * Every field is boxed, so any key missing from the reply stays null. Equality and hashing cover
 * all eleven fields.
 */
package com.baidu.education.message.data.getnotice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The name matches java.util.List, so other code in this package must write java.util.List for the
 * collection type, as Data does.
 */
public class List implements Serializable {
    private static final long serialVersionUID = 3775130865726019375L;

    @Expose
    private Integer           id;
    /**
     * Read as a Double, so a fractional value keeps its fraction; convert it before using it where
     * a long is needed.
     */
    @Expose
    @SerializedName("create_ts")
    private Double            createTs;
    @Expose
    @SerializedName("user_id")
    private Integer           userId;
    @Expose
    private String            title;
    @Expose
    private String            summary;
    /**
     * Kept as raw strings; this class neither parses nor checks them.
     */
    @Expose
    private String            uuri;
    @Expose
    private String            curi;
    @Expose
    private String            nickname;
    @Expose
    @SerializedName("avatar_url")
    private String            avatarUrl;
    /**
     * Boolean rather than boolean, so a missing "is_read" stays null, and code such as if
     * (getIsRead()) throws NullPointerException on unboxing in that case.
     */
    @Expose
    @SerializedName("is_read")
    private Boolean           isRead;
    @Expose
    @SerializedName("is_verified")
    private Boolean           isVerified;

    // Default methods

    @Override
    public boolean equals(Object o) {
        // Compares all eleven fields, so two entries with the same id but a different isRead are
        // unequal; marking an entry read changes its equality.
        return (o == this ? true : (!(o instanceof List) ? false
                : new EqualsBuilder().append(id, ((List) o).id).append(createTs, ((List) o).createTs)
                        .append(userId, ((List) o).userId).append(title, ((List) o).title)
                        .append(summary, ((List) o).summary).append(uuri, ((List) o).uuri)
                        .append(curi, ((List) o).curi).append(nickname, ((List) o).nickname)
                        .append(avatarUrl, ((List) o).avatarUrl).append(isRead, ((List) o).isRead)
                        .append(isVerified, ((List) o).isVerified).isEquals()));
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Double getCreateTs() {
        return createTs;
    }

    public String getCuri() {
        return curi;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public Boolean getIsVerified() {
        return isVerified;
    }

    public String getNickname() {
        return nickname;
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

    public String getUuri() {
        return uuri;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields in the same order as equals; because setters change the hash, an
        // entry changed while held in a HashSet or as a HashMap key can no longer be found there.
        return new HashCodeBuilder().append(id).append(createTs).append(userId).append(title)
                .append(summary).append(uuri).append(curi).append(nickname).append(avatarUrl)
                .append(isRead).append(isVerified).toHashCode();
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCreateTs(Double createTs) {
        this.createTs = createTs;
    }

    public void setCuri(String curi) {
        this.curi = curi;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public void setIsVerified(Boolean isVerified) {
        this.isVerified = isVerified;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public void setUuri(String uuri) {
        this.uuri = uuri;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
