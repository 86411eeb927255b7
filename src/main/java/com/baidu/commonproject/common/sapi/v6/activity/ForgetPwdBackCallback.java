/*
 * Forwards the SapiWebView back event to ForgetPwdActivity.goBackOrFinish, which decides whether
 * to step back or to close.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

final class ForgetPwdBackCallback implements SapiWebView.OnBackCallback {
    final ForgetPwdActivity activity;

    ForgetPwdBackCallback(ForgetPwdActivity forgetPwdActivity) {
        this.activity = forgetPwdActivity;
    }

    @Override
    public final void onBack() {
        this.activity.goBackOrFinish();
    }
}
