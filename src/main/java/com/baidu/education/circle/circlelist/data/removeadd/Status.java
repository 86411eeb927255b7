/*
 * Holds the status block of a response as a message string and a numeric code, both read by Gson
 * from keys of the same name. Equals and hashCode use both fields, appended in the same order, so
 * equal objects give equal hashes.
 */
package com.baidu.education.circle.circlelist.data.removeadd;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Status
{
    @Expose
    private String  msg;
    /**
     * The code is boxed, so an absent code stays null; comparing it with a number needs a null
     * check first.
     */
    @Expose
    private Integer code;
    
    @Override
    public boolean equals(final Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof Status))
        {
            return false;
        }
        final Status rhs = ((Status)other);
        return new EqualsBuilder().append(this.msg, rhs.msg).append(this.code, rhs.code).isEquals();
    }
    
    public Integer getCode()
    {
        return this.code;
    }
    
    public String getMsg()
    {
        return this.msg;
    }
    
    @Override
    public int hashCode()
    {
        return new HashCodeBuilder().append(this.msg).append(this.code).toHashCode();
    }
    
    public void setCode(final Integer code)
    {
        this.code = code;
    }
    
    public void setMsg(final String msg)
    {
        this.msg = msg;
    }
    
    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this);
    }
    
}
