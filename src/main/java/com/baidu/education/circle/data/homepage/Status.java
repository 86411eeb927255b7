/*
 * Holds a response status as an integer code and a message typed as Object, both read by Gson from
 * keys of the same name, with value equality over the two.
 */
package com.baidu.education.circle.data.homepage;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Status implements Serializable
{
    private static final long serialVersionUID = 2836295009396586725L;
    
    @Expose
    private Integer           code;
    
    /**
     * Because the field is typed as Object, Gson stores whatever JSON arrives: a String for text,
     * a Double for a number, and a map or list for nested structures. Callers must check the type
     * before casting, and Java serialization of the outer object needs that value to be
     * serializable.
     */
    @Expose
    private Object            msg;
    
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
        return new EqualsBuilder().append(this.code, rhs.code).append(this.msg, rhs.msg).isEquals();
    }
    
    public Integer getCode()
    {
        return this.code;
    }
    
    public Object getMsg()
    {
        return this.msg;
    }
    
    @Override
    public int hashCode()
    {
        return new HashCodeBuilder().append(this.code).append(this.msg).toHashCode();
    }
    
    public void setCode(final Integer code)
    {
        this.code = code;
    }
    
    public void setMsg(final Object msg)
    {
        this.msg = msg;
    }
    
    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this);
    }
    
}
