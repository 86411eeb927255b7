/*
 * Starts DatumListActivity filtered by stage, grade and course. UriParseTask builds this runnable
 * for type code 6 and posts it to the dispatcher's main-thread handler.
 */
package com.baidu.education.common.uricenter;

import android.content.Intent;

import com.baidu.education.EducationApplication;
import com.baidu.education.circle.datum.DatumListActivity;
import com.baidu.education.common.uricenter.data.DesAttachmentListEntity;

final class AttachmentListRunnable implements Runnable {
    final UriDispatcher dispatcher;
    final DesAttachmentListEntity entity;

    AttachmentListRunnable(UriDispatcher uriDispatcher, DesAttachmentListEntity desAttachmentListEntity) {
        dispatcher = uriDispatcher;
        entity = desAttachmentListEntity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(EducationApplication.getInstance(), DatumListActivity.class);
        // All three ids travel as string extras. For example, stage_id 2, grade_id 7 and course_id
        // 1 become "2", "7" and "1", and any key missing from the JSON becomes "0".
        intent.putExtra("stage_id", String.valueOf(entity.stageId));
        intent.putExtra("grade_id", String.valueOf(entity.gradeId));
        intent.putExtra("course_id", String.valueOf(entity.courseId));
        intent.setFlags(276824064);
        EducationApplication.getInstance().startActivity(intent);
    }
}
