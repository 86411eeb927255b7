/*
 * Wraps the single stage_id value that a group entry carries under doc_list_params; equality and
 * hashing depend on that one value alone.
 */
package com.baidu.education.user.my.data.mygroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class DocListParams {

	@Expose
	@SerializedName("stage_id")
	private Integer stageId;

	@Override
	public boolean equals(java.lang.Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof DocListParams) == false) {
			return false;
		}
		DocListParams rhs = ((DocListParams) other);
		return new EqualsBuilder().append(stageId, rhs.stageId).isEquals();
	}

	public Integer getStageId() {
		return stageId;
	}

	@Override
	public int hashCode() {
		// With HashCodeBuilder's default constants of 17 and 37, a stageId of 5 hashes to 17*37+5
		// = 634, and a null stageId hashes to 629.
		return new HashCodeBuilder().append(stageId).toHashCode();
	}

	public void setStageId(Integer stageId) {
		this.stageId = stageId;
	}

	@Override
	public java.lang.String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

}
