/*
 * Reports the outcome of authorization in SinaSSOLoginActivity. onFailed and onSuccess each show
 * their own short toast and then finish the activity. The error code and message passed to
 * onFailed are not used.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.widget.Toast;

import com.baidu.sapi2.shell.listener.AuthorizationListener;

final class SinaSsoLoginAuthListener extends AuthorizationListener {
    final SinaSSOLoginActivity activity;

    SinaSsoLoginAuthListener(SinaSSOLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailed(int i, String s) {
        Toast.makeText(activity, "\u767B\u5F55\u5931\u8D25", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public final void onSuccess() {
        Toast.makeText(activity, "\u767B\u5F55\u6210\u529F", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
