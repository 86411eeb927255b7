/*
 * When the SDK web view asks for fast registration, starts the registration screen for a result
 * under request code 1003. It sends its statistics event when the screen is launched, before any
 * result arrives.
 */
package com.baidu.education.guide;

import android.content.Intent;

import com.baidu.commonproject.common.sapi.v6.activity.FastRegActivity;
import com.baidu.education.cache.StatHelper;
import com.baidu.sapi2.SapiWebView;

final class LoginFastRegHandler implements
        SapiWebView.FastRegHandler {

    final LoginActivity activity;

    LoginFastRegHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleFastReg() {
        Intent i = new Intent(activity, FastRegActivity.class);
        activity.startActivityForResult(i,
                1003);
        StatHelper.sendEvent("reg_success_v1");
    }
}
