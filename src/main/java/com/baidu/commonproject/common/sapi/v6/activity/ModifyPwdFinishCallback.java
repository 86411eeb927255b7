/*
 * Finishes the password-change activity passed in at construction once the web view fires its
 * finish callback.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

final class ModifyPwdFinishCallback implements SapiWebView.OnFinishCallback {
    final ModifyPwdActivity activity;

    ModifyPwdFinishCallback(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.finish();
    }
}
