/*
 * Opens VisitUserDetailActivity for one user's profile. UriParseTask builds this runnable for type
 * code 5 and posts it to the dispatcher's main-thread handler.
 */
package com.baidu.education.common.uricenter;

import android.content.Intent;

import com.baidu.education.EducationApplication;
import com.baidu.education.common.uricenter.data.DesUserCenterEntity;
import com.baidu.education.user.visitor.VisitUserDetailActivity;

final class UserCenterRunnable implements Runnable {
    final UriDispatcher dispatcher;
    final DesUserCenterEntity entity;

    UserCenterRunnable(UriDispatcher uriDispatcher, DesUserCenterEntity desUserCenterEntity) {
        dispatcher = uriDispatcher;
        entity = desUserCenterEntity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(EducationApplication.getInstance(), VisitUserDetailActivity.class);
        // The int user id becomes a string extra. For example, id 42 is sent as "42", and an id
        // missing from the JSON is sent as "0".
        intent.putExtra("user_id", String.valueOf(entity.userId));
        intent.setFlags(276824064);
        EducationApplication.getInstance().startActivity(intent);
    }
}
