/*
 * Holds the data part of a document response, mapped from JSON by Gson through the serialized name
 * on each field. Equality, hashing and toString all cover the same four fields, so two instances
 * parsed from identical JSON compare equal and hash alike.
 */
package com.baidu.education.circle.bbs.data.wenkudoc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data {

    @Expose
    @SerializedName("mapping_id")
    private String mappingId;
    @Expose
    @SerializedName("result_sign")
    private String resultSign;
    @Expose
    @SerializedName("unread_notice_count")
    private int unreadNoticeCount;
    @Expose
    @SerializedName("url")
    private String url;

    @Override
    public boolean equals(Object obj) {
        boolean res = false;
        if (obj == this) {
            res = true;
        } else if (!(obj instanceof Data)) {
            res = false;
        } else {
            Data converted = (Data) obj;
            // Compares all four fields; the three string fields compare with equals, so two null
            // values count as equal.
            res = new EqualsBuilder().append(this.mappingId, converted.mappingId)
                    .append(this.url, converted.url)
                    .append(this.unreadNoticeCount, converted.unreadNoticeCount)
                    .append(this.resultSign, converted.resultSign).isEquals();
        }
        return res;
    }

    /**
     *
     * @return The mappingId
     */
    public String getMappingId() {
        return mappingId;
    }

    /**
     *
     * @return The resultSign
     */
    public String getResultSign() {
        return resultSign;
    }

    /**
     *
     * @return The unreadNoticeCount
     */
    public Integer getUnreadNoticeCount() {
        return unreadNoticeCount;
    }

    /**
     * url
     *
     * @return The url
     */
    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(mappingId).append(url).append(unreadNoticeCount)
                .append(resultSign).toHashCode();
    }

    /**
     *
     * @param mappingId
     *            The mappingId
     */
    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    /**
     *
     * @param resultSign
     *            The resultSign
     */
    public void setResultSign(String resultSign) {
        this.resultSign = resultSign;
    }

    /**
     *
     * @param unreadNoticeCount
     *            The unreadNoticeCount
     */
    public void setUnreadNoticeCount(Integer unreadNoticeCount) {
        this.unreadNoticeCount = unreadNoticeCount;
    }

    /**
     * url
     *
     * @param url
     *            The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Reflection lists every field with its current value, so fields added later appear
        // without changes here.
        return ToStringBuilder.reflectionToString(this);
    }

}
