/*
 * Opens UniteVerifyActivity, without requesting a result, when the SapiWebView asks for unified
 * verification. The intent passes on the supplied verify token and content.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.content.Intent;

import com.baidu.sapi2.SapiWebView;

final class UniteVerifyStarter implements SapiWebView.UniteVerifyHandler {
    final LoginActivity activity;

    UniteVerifyStarter(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void handleUniteVerify(String verifyToken, String content) {
        Intent intent = new Intent(this.activity, UniteVerifyActivity.class);
        intent.putExtra("EXTRA_VERIFY_TOKEN", verifyToken);
        // The return URL is a fixed constant and is not taken from the request.
        intent.putExtra("EXTRA_RETURN_URL", "http://www.returnsite.example");
        intent.putExtra("EXTRA_AD_TEXT", content);
        this.activity.startActivity(intent);
    }
}
