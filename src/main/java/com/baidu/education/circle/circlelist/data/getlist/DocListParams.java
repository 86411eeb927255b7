/*
 * Carries the stage and grade identifiers that a group entry supplies for its document list, read
 * from the stage_id and grade_id keys of the nested doc_list_params object. Both values are
 * nullable Integers, so an absent key leaves null rather than zero.
 */
package com.baidu.education.circle.circlelist.data.getlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class DocListParams implements Serializable {
    private static final long serialVersionUID = 7174051131334811202L;

    @Expose
    @SerializedName("stage_id")
    private Integer stageId;
    @Expose
    @SerializedName("grade_id")
    private Integer gradeId;
    /**
     * @return The stageId
     */
    public Integer getStageId() {
        return this.stageId;
    }

    /**
     * @param stageId The stage_id
     */
    public void setStageId(Integer stageId) {
        this.stageId = stageId;
    }

    /**
     * @return The gradeId
     */
    public Integer getGradeId() {
        return this.gradeId;
    }

    /**
     * @param gradeId The grade_id
     */
    public void setGradeId(Integer gradeId) {
        this.gradeId = gradeId;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DocListParams) == false) {
            return false;
        }
        DocListParams rhs = ((DocListParams) other);
        // Two parameter sets are equal when both identifiers match, with null matching null;
        // List.equals relies on this when it compares its docListParams.
        return new EqualsBuilder().append(this.stageId, rhs.stageId).append(this.gradeId, rhs.gradeId).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields, in the same order, as equals.
        return new HashCodeBuilder().append(stageId).append(gradeId).toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
