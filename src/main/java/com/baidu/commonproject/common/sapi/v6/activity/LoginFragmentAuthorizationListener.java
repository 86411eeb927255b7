/*
 * Handles the authorization result for LoginFragment through the static
 * LoginFragment.hostActivity: on failure or success it toasts the matching login text on that
 * activity and finishes it, ignoring the result code and message.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.widget.Toast;

import com.baidu.sapi2.shell.listener.AuthorizationListener;

final class LoginFragmentAuthorizationListener extends AuthorizationListener {
    final LoginFragment fragment;

    LoginFragmentAuthorizationListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailed(final int resultCode, String errorMessage) {
        Toast.makeText(LoginFragment.hostActivity, "登录失败", Toast.LENGTH_SHORT).show();
        LoginFragment.hostActivity.finish();
    }

    @Override
    public final void onSuccess() {
        Toast.makeText(LoginFragment.hostActivity, "登录成功", Toast.LENGTH_SHORT).show();
        LoginFragment.hostActivity.finish();
    }
}
