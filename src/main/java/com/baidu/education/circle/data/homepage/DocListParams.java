/*
 * Wraps a single stage id, bound from the stage_id key, and serves as the parameter object nested
 * inside MyGroupList. Equality and the hash rest on that one value.
 */
package com.baidu.education.circle.data.homepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class DocListParams implements Serializable
{
    /**
     * Changing this value breaks the reading of earlier serialized MyGroupList graphs, which embed
     * this class.
     */
    private static final long serialVersionUID = -8997225691348975882L;

    @Expose
    @SerializedName("stage_id")
    private Integer           stageId;

    @Override
    public boolean equals(final Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof DocListParams))
        {
            return false;
        }
        final DocListParams rhs = ((DocListParams)other);
        // Two instances with null stage ids are equal.
        return new EqualsBuilder().append(this.stageId, rhs.stageId).isEquals();
    }

    public Integer getStageId()
    {
        return this.stageId;
    }

    @Override
    public int hashCode()
    {
        // With stageId null, the builder gives 17 * 37 = 629, the same value as for every other
        // null-id instance.
        return new HashCodeBuilder().append(this.stageId).toHashCode();
    }

    public void setStageId(final Integer stageId)
    {
        this.stageId = stageId;
    }

    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this);
    }
}
