/*
 * Turns a request type into the task that RequestManager runs, and hands the Callback from the
 * constructor to the base class. Type 0 builds a VisitorDiscussionRequest and keeps it in a field,
 * type 1 builds a VisitorInfoRequest, and any other type falls back to RequestManager's own
 * createTask.
 */
package com.baidu.education.user.visitor;

import com.baidu.commonproject.base.Callback;
import com.baidu.education.base.RequestManager;
import com.baidu.education.base.RequestTask;
import com.baidu.education.user.visitor.request.VisitorDiscussionRequest;
import com.baidu.education.user.visitor.request.VisitorInfoRequest;

import java.util.HashMap;

public final class VisitorRequest extends RequestManager {

    public VisitorRequest(Callback callback) {
        super(callback);
    }

    @Override
    protected final RequestTask createTask(int type, HashMap<String, String> params) {
        RequestTask task = null;
        if (type == 0) {
            // Each type 0 call replaces the request held in the field; the type 1 branch declares
            // a local with the same name, which shadows the field.
            request = new VisitorDiscussionRequest();
            request.setParams(params);
            task = request;
        } else if (type == 1) {
            VisitorInfoRequest request = new VisitorInfoRequest();
            task = request;
            request.setParams(params);
        } else {
            task = super.createTask(type, params);
        }
        return task;
    }

    private VisitorDiscussionRequest request;

}
