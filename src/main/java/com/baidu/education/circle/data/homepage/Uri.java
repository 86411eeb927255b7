/*
 * Pairs an Integer t with a String d, both read by Gson, with value equality and hashing on the
 * two fields and support for Java serialization.
 */
package com.baidu.education.circle.data.homepage;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Uri implements Serializable
{
    private static final long serialVersionUID = 1487941280038593255L;
    
    // field names double as the JSON keys
    @Expose
    private Integer           t;
    
    /**
     * Taken as sent; it is null when the key is absent, and equals treats two nulls as matching.
     */
    @Expose
    private String            d;
    
    @Override
    public boolean equals(final Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof Uri))
        {
            return false;
        }
        final Uri rhs = ((Uri)other);
        // Compares t before d. With both fields null, any two instances are equal and hash to the
        // same value, 17 * 37 * 37 = 23273.
        return new EqualsBuilder().append(this.t, rhs.t).append(this.d, rhs.d).isEquals();
    }
    
    public String getD()
    {
        return this.d;
    }
    
    public Integer getT()
    {
        return this.t;
    }
    
    @Override
    public int hashCode()
    {
        return new HashCodeBuilder().append(this.t).append(this.d).toHashCode();
    }
    
    public void setD(final String d)
    {
        this.d = d;
    }
    
    public void setT(final Integer t)
    {
        this.t = t;
    }
    
    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this);
    }
    
}
