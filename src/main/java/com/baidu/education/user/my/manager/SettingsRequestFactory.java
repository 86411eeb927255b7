/*
 * Supplies the settings screens' request models: type 0 gives a new SettingsModel and type 1 a new
 * NotificationModel, each carrying the given params, while any other type defers to
 * RequestManager.createTask.
 */
package com.baidu.education.user.my.manager;

import com.baidu.commonproject.base.Callback;
import com.baidu.education.base.RequestManager;
import com.baidu.education.base.RequestTask;
import com.baidu.education.user.my.request.NotificationModel;
import com.baidu.education.user.my.request.SettingsModel;

import java.util.HashMap;

public final class SettingsRequestFactory extends RequestManager {

    /**
     * Each field holds only the most recent task of its type, replaced on every matching call.
     */
    private SettingsModel settingsRequest;
    private NotificationModel notificationRequest;

    public SettingsRequestFactory(final Callback callback) {
        super(callback);
    }

    @Override
    protected RequestTask createTask(final int requestType, final HashMap<String, String> params) {
        RequestTask result;
        switch (requestType) {
            case 0:
                settingsRequest = new SettingsModel();
                settingsRequest.setParams(params);
                result = settingsRequest;
                break;
            case 1:
                notificationRequest = new NotificationModel();
                notificationRequest.setParams(params);
                result = notificationRequest;
                break;
            default:
                result = super.createTask(requestType, params);
                break;
        }
        return result;
    }

}
