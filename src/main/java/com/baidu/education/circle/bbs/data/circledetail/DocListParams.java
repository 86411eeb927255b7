/*
 * Gson model with a single nullable Integer bound to stage_id. It has the same shape as Data_ in
 * this package but is a distinct type.
 */
package com.baidu.education.circle.bbs.data.circledetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class DocListParams {

    @SerializedName("stage_id")
    @Expose
    private Integer stageId;

    /**
     * Matches only another DocListParams whose stageId is equal or also null. A Data_ holding the
     * same value is never equal.
     */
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

    /**
     * Under the builder defaults the result is 629 + stageId, for example 641 for stageId 12. A
     * null stageId gives 629.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(stageId).toHashCode();
    }

    public void setStageId(Integer stageId) {
        this.stageId = stageId;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
