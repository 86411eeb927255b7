/*
 * When the SDK web view requests unified verification, opens the verification screen without
 * waiting for a result. It passes the verification token, a fixed return address and the ad text
 * as intent extras under the keys the screen is given here.
 */
package com.baidu.education.guide;

import android.content.Intent;

import com.baidu.commonproject.common.sapi.v6.activity.UniteVerifyActivity;
import com.baidu.sapi2.SapiWebView;

final class LoginUniteVerifyHandler implements
        SapiWebView.UniteVerifyHandler {

    final LoginActivity activity;

    LoginUniteVerifyHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleUniteVerify(String token, String adText) {
        Intent i = new Intent(activity, UniteVerifyActivity.class);
        i.putExtra("EXTRA_VERIFY_TOKEN", token);
        i.putExtra("EXTRA_RETURN_URL", "http://www.nuomi.com");
        i.putExtra("EXTRA_AD_TEXT", adText);
        activity.startActivity(i);

    }
}
