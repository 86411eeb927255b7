/*
 * When the SapiWebView reports a successful password change, shows the password-changed string as
 * a short toast and then closes ForgetPwdActivity.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.widget.Toast;

import com.baidu.commonproject.StringResources;
import com.baidu.sapi2.SapiWebView;

final class ForgetPwdChangeCallback implements SapiWebView.ChangePwdCallback {
    final ForgetPwdActivity activity;

    ForgetPwdChangeCallback(ForgetPwdActivity forgetPwdActivity) {
        this.activity = forgetPwdActivity;
    }

    @Override
    public final void onSuccess() {
        Toast.makeText(this.activity, StringResources.passwordChanged, Toast.LENGTH_SHORT).show();
        // The toast is queued before finish, so the message is still shown as the screen closes.
        this.activity.finish();
    }
}
