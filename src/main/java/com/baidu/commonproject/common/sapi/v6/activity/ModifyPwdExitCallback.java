/*
 * Finishes the password-change activity when the web view reports it is done, the same action
 * ModifyPwdFinishCallback takes.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

final class ModifyPwdExitCallback implements SapiWebView.OnFinishCallback {
    final ModifyPwdActivity activity;

    ModifyPwdExitCallback(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.finish();
    }
}
