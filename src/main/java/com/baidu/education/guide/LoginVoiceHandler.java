/*
 * Whenever the SDK web view asks for voice login, starts the voice check screen as a plain
 * activity without requesting a result.
 */
package com.baidu.education.guide;

import android.content.Intent;

import com.baidu.commonproject.common.sapi.v6.activity.VoiceCheckActivity;
import com.baidu.sapi2.SapiWebView;

final class LoginVoiceHandler implements
        SapiWebView.VoiceLoginHandler {

    final LoginActivity activity;

    LoginVoiceHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleVoiceLogin() {
        Intent i = new Intent(activity, VoiceCheckActivity.class);
        activity.startActivity(i);
    }
}
