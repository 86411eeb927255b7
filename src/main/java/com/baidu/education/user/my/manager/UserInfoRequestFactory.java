/*
 * Builds the profile requests; MyFragment's type 0 arrives here. Types 0 and 2 each create a new
 * UserInfoModel, while type 1 hands back the single UserStatsModel made in the constructor with
 * new params; unknown types yield null.
 */
package com.baidu.education.user.my.manager;

import com.baidu.commonproject.base.Callback;
import com.baidu.education.base.RequestManager;
import com.baidu.education.base.RequestTask;
import com.baidu.education.user.my.request.UserInfoModel;
import com.baidu.education.user.my.request.UserStatsModel;

import java.util.HashMap;

public final class UserInfoRequestFactory extends RequestManager {

    private static final int USER_STATS_TYPE = 1;

    private UserInfoModel userInfoRequest;
    private UserStatsModel statsRequest;

    /**
     * The UserInfoModel made here is replaced by the first type 0 or 2 call, whereas statsRequest
     * is kept for the factory's lifetime.
     */
    public UserInfoRequestFactory(final Callback callback) {
        super(callback);
        userInfoRequest = new UserInfoModel();
        statsRequest = new UserStatsModel();
    }

    @Override
    protected RequestTask createTask(final int requestType, final HashMap<String, String> params) {
        RequestTask result;
        switch (requestType) {
            case 0:
                userInfoRequest = new UserInfoModel();
                userInfoRequest.setParams(params);
                result = userInfoRequest;
                break;
            // Reusing statsRequest means a second stats request overwrites the params of the same
            // instance rather than creating another.
            case USER_STATS_TYPE:
                statsRequest.setParams(params);
                result = statsRequest;
                break;
            // The same request as type 0, except that disableCache() is called before the params are
            // set.
            case 2:
                userInfoRequest = new UserInfoModel();
                userInfoRequest.disableCache();
                userInfoRequest.setParams(params);
                result = userInfoRequest;
                break;
            default:
                result = null;
                break;
        }
        return result;
    }
}
