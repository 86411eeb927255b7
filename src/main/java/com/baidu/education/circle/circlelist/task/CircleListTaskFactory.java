/*
 * Maps a numeric task ID to a new request task and hands that task the caller's parameters; the
 * callback given to the constructor goes to the RequestManager base.
 */
package com.baidu.education.circle.circlelist.task;

import com.baidu.commonproject.base.Callback;
import com.baidu.education.base.RequestManager;
import com.baidu.education.base.RequestTask;

import java.util.HashMap;

public final class CircleListTaskFactory extends RequestManager{

    public CircleListTaskFactory(Callback callback) {
        super(callback);
    }

    @Override
    protected final RequestTask createTask(int taskID, HashMap<String, String> params) {
        RequestTask task = null;
        // IDs 0, 1 and 2 build GetAllRecGroupListTask, JoinGroupTask and QuitGroupTask; any other
        // ID matches no case, and the method returns null.
        switch (taskID) {
            case 0:{
                task = new GetAllRecGroupListTask();
                task.setParams(params);
                break;
            }
            case 1:{
                task = new JoinGroupTask();
                task.setParams(params);
                break;
            }
            case 2:{
                task = new QuitGroupTask();
                task.setParams(params);
                break;
            }
        }
        return task;
    }
}
