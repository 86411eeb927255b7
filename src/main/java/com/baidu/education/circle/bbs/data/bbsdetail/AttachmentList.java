/*
 * Maps one attachment entry of a detail reply. @SerializedName binds each snake_case JSON key to
 * its camelCase field, and all four fields take part in equality, hashing and printing.
 */
package com.baidu.education.circle.bbs.data.bbsdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class AttachmentList {

    /**
     * Gson reads and writes the key wenku_doc_id, so renaming this Java field does not change the
     * JSON it handles.
     */
    @SerializedName("wenku_doc_id")
    @Expose
    private String wenkuDocId;
    @Expose
    private String title;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * Boxed, so a missing fav_count stays null rather than 0, and callers unboxing it must check
     * for null.
     */
    @SerializedName("fav_count")
    @Expose
    private Integer favCount;

    public String getWenkuDocId() {
        return wenkuDocId;
    }

    public void setWenkuDocId(String wenkuDocId) {
        this.wenkuDocId = wenkuDocId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getFavCount() {
        return favCount;
    }

    public void setFavCount(Integer favCount) {
        this.favCount = favCount;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AttachmentList)) {
            return false;
        }
        AttachmentList rhs = ((AttachmentList) other);
        // EqualsBuilder compares each pair with equals and treats two nulls as a match, so Integer
        // counts compare by value. hashCode appends the same four fields in the same order, so the
        // two methods must change together.
        return new EqualsBuilder().append(wenkuDocId, rhs.wenkuDocId).append(title, rhs.title).append(imageUrl, rhs.imageUrl).append(favCount, rhs.favCount).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(wenkuDocId).append(title).append(imageUrl).append(favCount).toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
