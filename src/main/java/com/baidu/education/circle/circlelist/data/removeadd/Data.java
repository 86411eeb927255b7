/*
 * Carries the result sign and unread notice count of a response, which Gson binds from snake_case
 * JSON keys. Equality and the hash code combine exactly these two fields, null-safely, through the
 * commons-lang builders.
 */
package com.baidu.education.circle.circlelist.data.removeadd;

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
    
    /**
     * This is a boxed Integer, so a missing key leaves it null rather than zero; callers must
     * check for null before unboxing.
     */
    @Expose
    @SerializedName("unread_notice_count")
    private Integer     unreadNoticeCount;
    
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
        // EqualsBuilder treats two nulls as equal and a null against a value as unequal, so an
        // object with neither key set equals any other such object.
        return new EqualsBuilder().append(this.unreadNoticeCount, rhs.unreadNoticeCount)
                .append(this.resultSign, rhs.resultSign).isEquals();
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
        return new HashCodeBuilder().append(this.unreadNoticeCount).append(this.resultSign).toHashCode();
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
