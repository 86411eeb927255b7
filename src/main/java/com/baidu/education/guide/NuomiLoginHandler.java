/*
 * Answers the web view's NMLoginHandler request only with a short toast naming the type via
 * getName; no login is started and the activity stays open.
 */
package com.baidu.education.guide;

import android.widget.Toast;

import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.utils.enums.NMLoginType;

final class NuomiLoginHandler implements SapiWebView.NMLoginHandler {

    final LoginActivity activity;

    NuomiLoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleNMLogin(NMLoginType type) {
        Toast.makeText(activity, "糯米登录：" + type.getName(),
                Toast.LENGTH_SHORT).show();
    }
}
