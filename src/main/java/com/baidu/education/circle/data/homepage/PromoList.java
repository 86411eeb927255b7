/*
 * One promotional entry with a link string and an image URL, which Gson fills from the uri and
 * image_url keys. The link stays a plain String here, not the Uri type in this package.
 */
package com.baidu.education.circle.data.homepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class PromoList implements Serializable
{
    private static final long serialVersionUID = 6960544381657338960L;
    
    @Expose
    private String            uri;
    
    @Expose
    @SerializedName("image_url")
    private String            imageUrl;
    
    @Override
    public boolean equals(final Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof PromoList))
        {
            return false;
        }
        final PromoList rhs = ((PromoList)other);
        // Both strings are compared with String.equals, so case counts: URLs that differ only in
        // letter case are unequal.
        return new EqualsBuilder().append(this.imageUrl, rhs.imageUrl).append(this.uri, rhs.uri).isEquals();
    }
    
    public String getImageUrl()
    {
        return this.imageUrl;
    }
    
    public String getUri()
    {
        return this.uri;
    }
    
    @Override
    public int hashCode()
    {
        // Hashes in the same order as equals, so equal entries can be deduplicated in a HashSet.
        return new HashCodeBuilder().append(this.imageUrl).append(this.uri).toHashCode();
    }
    
    public void setImageUrl(final String imageUrl)
    {
        this.imageUrl = imageUrl;
    }
    
    public void setUri(final String uri)
    {
        this.uri = uri;
    }
    
    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this);
    }
    
}
