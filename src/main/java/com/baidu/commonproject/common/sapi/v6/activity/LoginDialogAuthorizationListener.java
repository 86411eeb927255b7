/*
 * Shows a short toast for the web view authorization result, a login-failed text on failure and a
 * login-succeeded text on success, then finishes the login dialog activity in both cases, ignoring
 * the result code and message.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.widget.Toast;

import com.baidu.sapi2.shell.listener.AuthorizationListener;

final class LoginDialogAuthorizationListener extends AuthorizationListener {
    final LoginDialogActivity activity;

    LoginDialogAuthorizationListener(LoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailed(final int resultCode, String errorMessage) {
        Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public final void onSuccess() {
        Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
