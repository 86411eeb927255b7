/*
 * Turns request types 0 to 3 into request models for the user's own lists: CollectionModel,
 * BbsModel, FavoriteModel and BbsListModel in that order. Every call builds a new model and hands
 * it the caller's params; the field it is stored in keeps only the latest one. Unlike the other
 * factories here, an unknown type gives null instead of deferring to the base class.
 */
package com.baidu.education.user.my.manager;

import com.baidu.commonproject.base.Callback;
import com.baidu.education.base.RequestManager;
import com.baidu.education.base.RequestTask;
import com.baidu.education.user.my.request.BbsListModel;
import com.baidu.education.user.my.request.BbsModel;
import com.baidu.education.user.my.request.CollectionModel;
import com.baidu.education.user.my.request.FavoriteModel;

import java.util.HashMap;

public class MyRequestFactory extends RequestManager {

    private BbsModel bbsRequest;

    private CollectionModel groupRequest;

    private BbsListModel collectRequest;

    private FavoriteModel settingsRequest;

    private final String className = MyRequestFactory.class.getName();

    public MyRequestFactory(final Callback callback) {
        super(callback);
    }

    /**
     * Final, so a subclass can extend this factory but cannot change the type mapping.
     */
    @Override
    protected final RequestTask createTask(final int requestType, final HashMap<String, String> params) {
        RequestTask task = null;
        switch (requestType) {
            case 0:
                groupRequest = new CollectionModel();
                groupRequest.setParams(params);
                task = groupRequest;
                break;
            case 1:
                bbsRequest = new BbsModel();
                bbsRequest.setParams(params);
                task = bbsRequest;
                break;
            case 2:
                settingsRequest = new FavoriteModel();
                settingsRequest.setParams(params);
                task = settingsRequest;
                break;
            case 3:
                collectRequest = new BbsListModel();
                collectRequest.setParams(params);
                task = collectRequest;
                break;

            default:
                break;
        }
        return task;
    }
}
