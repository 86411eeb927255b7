/*
 * Answers an NM login request from the SapiWebView only by showing a short toast with the login
 * type's name. No login flow is started here.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.widget.Toast;

import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.utils.enums.NMLoginType;

final class NmLoginToastHandler implements SapiWebView.NMLoginHandler {
    final LoginActivity activity;

    NmLoginToastHandler(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void handleNMLogin(NMLoginType loginType) {
        Toast.makeText(this.activity, "糯米登录：" + loginType.getName(), Toast.LENGTH_SHORT).show();
    }
}
