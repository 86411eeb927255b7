/*
 * Starts BBSDetailRunnable's target, BBSDetailActivity, for one post and one reply within it.
 * UriParseTask builds this runnable for type code 2 and posts it to the main thread.
 */
package com.baidu.education.common.uricenter;

import android.content.Intent;

import com.baidu.education.EducationApplication;
import com.baidu.education.circle.bbs.BBSDetailActivity;
import com.baidu.education.common.uricenter.data.DesBBSDetailEntity;

final class BBSDetailRunnable implements Runnable {
    final UriDispatcher dispatcher;
    final DesBBSDetailEntity entity;

    BBSDetailRunnable(UriDispatcher uriDispatcher, DesBBSDetailEntity desBBSDetailEntity) {
        dispatcher = uriDispatcher;
        entity = desBBSDetailEntity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(EducationApplication.getInstance(), BBSDetailActivity.class);
        intent.setFlags(276824064);
        // The JSON "id" and "rid" values become the string extras bbsid and rbbs_id. For example,
        // id 15 and rid 3 give "15" and "3".
        intent.putExtra("bbsid", String.valueOf(entity.bbsId));
        intent.putExtra("rbbs_id", String.valueOf(entity.reBBSId));
        EducationApplication.getInstance().startActivity(intent);
    }
}
