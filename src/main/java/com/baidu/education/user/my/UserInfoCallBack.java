/*
 * Receives the user info result and fills the activity's phone and email views with the response's
 * secureMobile and secureEmail values, showing null as blank. Invalid login, network failure,
 * system error and finish are ignored, so these views keep their previous text in those cases.
 */
package com.baidu.education.user.my;

import com.baidu.sapi2.shell.callback.GetUserInfoCallBack;
import com.baidu.sapi2.shell.response.GetUserInfoResponse;
import com.baidu.sapi2.shell.response.SapiResponse;

final class UserInfoCallBack extends GetUserInfoCallBack {

    UserInfoCallBack(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBdussInvalid() {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onNetworkFailed() {
    }

    /**
     * 显示返回的手机号和邮箱
     */
    @Override
    public final void onSuccess(SapiResponse sapiResponse) {
        // The cast expects a GetUserInfoResponse; a response of another type would throw
        // ClassCastException.
        GetUserInfoResponse sapiResponse1 = (GetUserInfoResponse) sapiResponse;
        this.activity.phoneView.setText((sapiResponse1.secureMobile == null ? "" : sapiResponse1.secureMobile));
        this.activity.emailView.setText((sapiResponse1.secureEmail == null ? "" : sapiResponse1.secureEmail));
    }

    @Override
    public final void onSystemError(int sapiResponse) {
    }

    final UserDetailInfoActivity activity;

}
