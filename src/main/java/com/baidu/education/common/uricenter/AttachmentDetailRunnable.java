/*
 * Starts BBSPreviewActivity for one document. UriParseTask builds this runnable for type code 3
 * and posts it to UriDispatcher's main-thread handler, so run() executes on the main thread.
 */
package com.baidu.education.common.uricenter;

import android.content.Intent;

import com.baidu.education.EducationApplication;
import com.baidu.education.circle.bbs.BBSPreviewActivity;
import com.baidu.education.common.uricenter.data.DesAttachmentDetailEntity;

final class AttachmentDetailRunnable implements Runnable {
    final UriDispatcher dispatcher;
    final DesAttachmentDetailEntity entity;

    AttachmentDetailRunnable(UriDispatcher uriDispatcher, DesAttachmentDetailEntity desAttachmentDetailEntity) {
        dispatcher = uriDispatcher;
        entity = desAttachmentDetailEntity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(EducationApplication.getInstance(), BBSPreviewActivity.class);
        // The int id is passed as a string extra, so a destination with no "id" key arrives as
        // "0", Gson's default for an absent int.
        intent.putExtra("doc_id", String.valueOf(entity.docId));
        // Each of the six runnables in this package sets this same flag value before starting an
        // activity from the application context.
        intent.setFlags(276824064);
        EducationApplication.getInstance().startActivity(intent);
    }
}
