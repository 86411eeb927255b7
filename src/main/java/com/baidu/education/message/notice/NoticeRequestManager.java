/*
 * Builds the notice request tasks for the base RequestManager: type 0 gives a GetNoticeTask and
 * type 1 a DeleteNoticeTask, each handed the caller's parameters. Any other type goes to the base
 * class. The newest task of each kind is kept in a field and replaced on each call.
 */
package com.baidu.education.message.notice;

import com.baidu.commonproject.base.Callback;
import com.baidu.education.base.RequestManager;
import com.baidu.education.base.RequestTask;

import java.util.HashMap;

public final class NoticeRequestManager extends RequestManager {
    private GetNoticeTask getNoticeTask;
    private DeleteNoticeTask deleteNoticeTask;

    public NoticeRequestManager(Callback callback) {
        super(callback);
    }

    @Override
    protected final RequestTask createTask(int taskType, HashMap<String, String> params) {
        RequestTask task;

        // 0 = GetNoticeTask.TYPE, 1 = DeleteNoticeTask.TYPE
        switch (taskType) {
            // Literal labels are needed because the TYPE fields are not final; changing a TYPE
            // value alone would stop it matching here.
            case 0:
                getNoticeTask = new GetNoticeTask();
                getNoticeTask.setParams(params);
                task = getNoticeTask;
                break;

            case 1:
                deleteNoticeTask = new DeleteNoticeTask();
                deleteNoticeTask.setParams(params);
                task = deleteNoticeTask;
                break;

            default:
                task = super.createTask(taskType, params);
                break;
        }

        return task;
    }
}
