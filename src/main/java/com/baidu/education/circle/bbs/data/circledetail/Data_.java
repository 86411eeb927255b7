/*
 * Gson model that holds one nullable Integer bound to the JSON key stage_id, and derives equals,
 * hashCode and toString from that single field.
 */
package com.baidu.education.circle.bbs.data.circledetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data_ {

    @SerializedName("stage_id")
    @Expose
    private Integer stageId;

    /**
     * Two instances match when their stageId values are equal or both null. A DocListParams with
     * the same value never matches, because the instanceof check fails.
     */
    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Data_) == false) {
            return false;
        }
        Data_ rhs = ((Data_) other);
        return new EqualsBuilder().append(stageId, rhs.stageId).isEquals();
    }

    public Integer getStageId() {
        return stageId;
    }

    /**
     * With the builder's seed of 17 and multiplier of 37, the result is 629 + stageId. For
     * example, stageId 5 gives 634, and null gives 629.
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
