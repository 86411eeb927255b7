/*
 * Wraps the single stage_id value that a JoinedGroup carries under doc_list_params, mapped by Gson
 * and compared by value.
 */
package com.baidu.education.user.visitor.data.visitorinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class DocListParams
{
	/**
	 * Boxed, so a missing stage_id stays null, and two instances whose stageId is null are equal.
	 */
	@SerializedName("stage_id")
	@Expose
	private Integer stageId;

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
		{
			return true;
		}
		if ((other instanceof DocListParams) == false)
		{
			return false;
		}
		DocListParams rhs = ((DocListParams) other);
		return new EqualsBuilder().append(stageId, rhs.stageId).isEquals();
	}

	/**
	 * @return The stageId
	 */
	public Integer getStageId()
	{
		return stageId;
	}

	@Override
	public int hashCode()
	{
		// With stageId 5 the hash is 17 × 37 + 5 = 634. With a null stageId it is 629.
		return new HashCodeBuilder().append(stageId).toHashCode();
	}

	/**
	 * @param stageId
	 *            The stage_id
	 */
	public void setStageId(Integer stageId)
	{
		this.stageId = stageId;
	}

	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}

}
