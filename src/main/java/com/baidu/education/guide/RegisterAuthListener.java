/*
 * Handles authorization results for the registration screen. Failure shows a toast and closes it.
 * Success shows a toast, opens location selection and then finishes the registration activity, so
 * going back from location selection does not return to registration.
 */
package com.baidu.education.guide;

import android.content.Intent;
import android.widget.Toast;

import com.baidu.education.user.my.SelectLocationActivity;
import com.baidu.sapi2.shell.listener.AuthorizationListener;

final class RegisterAuthListener extends AuthorizationListener {

    final RegisterActivity activity;

    RegisterAuthListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailed(int errorcode, String msg) {
        Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public final void onSuccess() {
        Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
        Intent locationIntent = new Intent(activity, SelectLocationActivity.class);
        activity.startActivity(locationIntent);
        activity.finish();
    }
}
