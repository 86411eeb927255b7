/*
 * Reports the username login result and closes the activity. A failure toast includes the numeric
 * result code: for example, a resultCode of 3 appears as (3) after the failure text, and no
 * activity result is set. A success first sets RESULT_OK so that a caller that started this screen
 * for a result can tell, then shows a toast and finishes.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.sapi2.shell.listener.AuthorizationListener;

final class UsernameLoginAuthorizationListener extends AuthorizationListener {
    final LoginWithUsernameActivity activity;

    UsernameLoginAuthorizationListener(LoginWithUsernameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailed(final int resultCode, String errorMessage) {
        Toast.makeText(activity, String.format("登录失败(%d)", resultCode), Toast.LENGTH_SHORT)
        .show();
        activity.finish();
    }

    @Override
    public final void onSuccess() {
        activity.setResult(Activity.RESULT_OK);
        Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
