/*
 * Handles the authorization result on the registration screen: on failure or success it toasts the
 * matching login text and finishes the activity, and only the message shown differs between the
 * two.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.widget.Toast;

import com.baidu.sapi2.shell.listener.AuthorizationListener;

final class RegisterAuthorizationListener extends AuthorizationListener {
    final RegisterActivity activity;

    RegisterAuthorizationListener(RegisterActivity activity) {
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
