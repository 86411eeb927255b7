/*
 * Closes ForgetPwdActivity when the SapiWebView reports that its flow has finished, without
 * setting any result first.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

final class ForgetPwdFinishCallback implements SapiWebView.OnFinishCallback {
    final ForgetPwdActivity activity;

    ForgetPwdFinishCallback(ForgetPwdActivity forgetPwdActivity) {
        this.activity = forgetPwdActivity;
    }

    @Override
    public final void onFinish() {
        this.activity.finish();
    }
}
