/*
 * Handles the authorization result for the quick registration activity: failure and success each
 * show a short toast with the matching login text and then finish the activity, while the result
 * code and error message are ignored.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.widget.Toast;

import com.baidu.sapi2.shell.listener.AuthorizationListener;

final class QuickUserRegAuthorizationListener extends AuthorizationListener {
    final QuickUserRegActivity activity;

    QuickUserRegAuthorizationListener(QuickUserRegActivity activity) {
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
