/*
 * Maps an integer request type to a request model for the group screens when RequestManager asks
 * createTask for one. Types 0, 1 and 2 build a GroupListModel, GroupDetailModel and GroupModel,
 * each newly created per call and given the caller's params; every other type is passed to the
 * base implementation.
 */
package com.baidu.education.user.my.manager;

import com.baidu.commonproject.base.Callback;
import com.baidu.education.base.RequestManager;
import com.baidu.education.base.RequestTask;
import com.baidu.education.user.my.request.GroupDetailModel;
import com.baidu.education.user.my.request.GroupListModel;
import com.baidu.education.user.my.request.GroupModel;

import java.util.HashMap;

public final class BbsGroupRequestFactory extends RequestManager {

    private GroupListModel bbsListRequest;
    private GroupDetailModel groupListRequest;
    private GroupModel groupDetailRequest;

    public BbsGroupRequestFactory(final Callback callback) {
        super(callback);
    }

    /**
     * Each call replaces the stored field, so a field holds only the most recent task of its type.
     */
    @Override
    protected RequestTask createTask(final int requestType, final HashMap<String, String> params) {
        RequestTask result;
        switch (requestType) {
            case 0:
                bbsListRequest = new GroupListModel();
                bbsListRequest.setParams(params);
                result = bbsListRequest;
                break;
            case 1:
                groupListRequest = new GroupDetailModel();
                groupListRequest.setParams(params);
                result = groupListRequest;
                break;
            case 2:
                groupDetailRequest = new GroupModel();
                groupDetailRequest.setParams(params);
                result = groupDetailRequest;
                break;
            default:
                result = super.createTask(requestType, params);
                break;
        }
        return result;
    }

}
