/*
 * Launches FastRegActivity for a result with request code 1003 when the SapiWebView asks for fast
 * registration. The code is distinct from the 1001 and 1002 codes used by the social-login and
 * QR-scan handlers.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.content.Intent;

import com.baidu.sapi2.SapiWebView;

final class FastRegStarter implements SapiWebView.FastRegHandler {
    final LoginActivity activity;

    FastRegStarter(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void handleFastReg() {
        this.activity.startActivityForResult(new Intent(this.activity, FastRegActivity.class), 1003);
    }
}
