/*
 * Gson target for a type-6 destination, holding three int ids that are 0 when their keys are
 * absent.
 */
package com.baidu.education.common.uricenter.data;

import com.google.gson.annotations.SerializedName;

public class DesAttachmentListEntity {
    @SerializedName("course_id")
    public int courseId;
    @SerializedName("grade_id")
    public int gradeId;
    @SerializedName("stage_id")
    public int stageId;
}
