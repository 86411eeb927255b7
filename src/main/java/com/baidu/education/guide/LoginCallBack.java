/*
 * Callback for an account-SDK login request made from the login screen. Every outcome first
 * dismisses the loading indicator. A network failure or system error shows a toast, with the error
 * code in the latter case, and leaves the screen open; success shows a toast and finishes the
 * activity.
 */
package com.baidu.education.guide;

import android.widget.Toast;

import com.baidu.sapi2.shell.callback.SapiCallBack;
import com.baidu.sapi2.shell.response.SapiResponse;

final class LoginCallBack implements SapiCallBack<SapiResponse> {

    final LoginActivity activity;

    LoginCallBack(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNetworkFailed() {
        activity.dismissLoading();
        Toast.makeText(activity, "网络不可用，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(SapiResponse response) {
        activity.dismissLoading();
        Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public final void onSystemError(int errorCode) {
        activity.dismissLoading();
        Toast.makeText(activity, "登录失败：" + errorCode, Toast.LENGTH_SHORT).show();
    }
}
