/*
 * Returns the authorization outcome of SocialLoginActivity to whichever activity started it.
 * Success sets result code 1001 with no data. Failure sets result code 1002 and puts the error
 * code and message under "result_code" and "result_msg". Both paths then finish the activity.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.content.Intent;

import com.baidu.sapi2.shell.listener.AuthorizationListener;

final class SocialLoginAuthListener extends AuthorizationListener {
    final SocialLoginActivity activity;

    SocialLoginAuthListener(SocialLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailed(int errorCode, String message) {
        Intent intent = new Intent();
        intent.putExtra("result_code", errorCode);
        intent.putExtra("result_msg", message);
        activity.setResult(1002, intent);
        activity.finish();
    }

    @Override
    public final void onSuccess() {
        activity.setResult(1001);
        activity.finish();
    }
}
