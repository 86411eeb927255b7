/*
 * Opens CircleDetailActivity for the circle whose id came in the destination JSON. UriParseTask
 * builds this runnable for type code 4 and posts it through the dispatcher's main-thread handler.
 */
package com.baidu.education.common.uricenter;

import android.content.Intent;

import com.baidu.education.EducationApplication;
import com.baidu.education.circle.bbs.CircleDetailActivity;
import com.baidu.education.common.uricenter.data.DesBBSListEntity;

final class BBSListRunnable implements Runnable {
    final UriDispatcher dispatcher;
    final DesBBSListEntity entity;

    BBSListRunnable(UriDispatcher uriDispatcher, DesBBSListEntity desBBSListEntity) {
        dispatcher = uriDispatcher;
        entity = desBBSListEntity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(EducationApplication.getInstance(), CircleDetailActivity.class);
        // The JSON "id" is mapped to circleId and is sent as a string, so an absent id becomes
        // "0".
        intent.putExtra("circle_id", String.valueOf(entity.circleId));
        intent.setFlags(276824064);
        EducationApplication.getInstance().startActivity(intent);
    }
}
