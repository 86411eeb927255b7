/*
 * Top-level Gson mapping for a response with a status object and a list whose elements are left
 * untyped. Equality and the hash code cover both fields.
 */
package com.baidu.education.circle.data.deletegroup;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class REMOVEGROUPEntity
{
    @Expose
    private Status          status;
    /**
     * The list starts empty, so a response without a data key still yields a non-null list. With
     * Object elements, Gson builds maps, lists, strings, Doubles or Booleans from the JSON values.
     * List equality then compares those values element by element, in order.
     */
    @Expose
    private List<Object>    data = new ArrayList<Object>();
    
    @Override
    public boolean equals(final Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof REMOVEGROUPEntity))
        {
            return false;
        }
        final REMOVEGROUPEntity rhs = ((REMOVEGROUPEntity)other);
        return new EqualsBuilder().append(this.status, rhs.status).append(this.data, rhs.data).isEquals();
    }
    
    public List<Object> getData()
    {
        return this.data;
    }
    
    public Status getStatus()
    {
        return this.status;
    }
    
    @Override
    public int hashCode()
    {
        return new HashCodeBuilder().append(this.status).append(this.data).toHashCode();
    }
    
    public void setData(final List<Object> data)
    {
        this.data = data;
    }
    
    public void setStatus(final Status status)
    {
        this.status = status;
    }
    
    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this);
    }
    
}
