/*
 * Handles the result of a login request made through the account SDK. Each outcome first calls
 * LoginActivity.onRequestFinished and then shows a toast. Only success also closes the activity;
 * network and system errors leave it open for another attempt.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.widget.Toast;

import com.baidu.sapi2.shell.callback.SapiCallBack;
import com.baidu.sapi2.shell.response.SapiResponse;

final class LoginCallback implements SapiCallBack<SapiResponse> {
    final LoginActivity activity;

    LoginCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onNetworkFailed() {
        this.activity.onRequestFinished();
        Toast.makeText(this.activity, "网络不可用，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(SapiResponse sapiResponse) {
        this.activity.onRequestFinished();
        Toast.makeText(this.activity, "登录成功", Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }

    @Override
    public final void onSystemError(int resultCode) {
        this.activity.onRequestFinished();
        // The numeric result code is appended unchanged after the colon.
        Toast.makeText(this.activity, "登录失败：" + resultCode, Toast.LENGTH_SHORT).show();
    }
}
