/*
 * Starts VoiceCheckActivity when the SapiWebView requests voice login. It is launched with
 * startActivity and no request code, so no result comes back to LoginActivity.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.content.Intent;

import com.baidu.sapi2.SapiWebView;

final class VoiceLoginStarter implements SapiWebView.VoiceLoginHandler {
    final LoginActivity activity;

    VoiceLoginStarter(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void handleVoiceLogin() {
        this.activity.startActivity(new Intent(this.activity, VoiceCheckActivity.class));
    }
}
