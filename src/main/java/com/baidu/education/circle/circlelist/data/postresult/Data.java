/*
 * Holds a response payload with a result sign, an unread notice count and a nested Data_ object,
 * which Gson maps from JSON through the Expose and SerializedName annotations. Equality and
 * hashing cover the same three fields, so parsed instances can be compared or used as hash keys.
 */
package com.baidu.education.circle.circlelist.data.postresult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data
{
    @Expose
    @SerializedName("result_sign")
    private String      resultSign;
    
    @Expose
    @SerializedName("unread_notice_count")
    private Integer     unreadNoticeCount;
    
    /**
     * Maps from the JSON key "data", so no SerializedName is needed. Data_ defines no equals of
     * its own, so two payloads compare equal on this field only when they hold the very same Data_
     * instance or both hold null.
     */
    @Expose
    private Data_       data;
    
    @Override
    public boolean equals(final Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof Data))
        {
            return false;
        }
        final Data rhs = ((Data)other);
        return new EqualsBuilder().append(this.data, rhs.data).append(this.unreadNoticeCount, rhs.unreadNoticeCount)
                .append(this.resultSign, rhs.resultSign).isEquals();
    }
    
    public Data_ getData()
    {
        return this.data;
    }
    
    public String getResultSign()
    {
        return this.resultSign;
    }
    
    public Integer getUnreadNoticeCount()
    {
        return this.unreadNoticeCount;
    }
    
    @Override
    public int hashCode()
    {
        return new HashCodeBuilder().append(this.data).append(this.unreadNoticeCount).append(this.resultSign)
                .toHashCode();
    }
    
    public void setData(final Data_ data)
    {
        this.data = data;
    }
    
    public void setResultSign(final String resultSign)
    {
        this.resultSign = resultSign;
    }
    
    public void setUnreadNoticeCount(final Integer unreadNoticeCount)
    {
        this.unreadNoticeCount = unreadNoticeCount;
    }
    
    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this);
    }
    
}
