/*
 * Finishes LoginWithUsernameActivity when its web view fires the finish callback, without setting
 * any activity result first.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

final class UsernameLoginFinishCallback implements SapiWebView.OnFinishCallback {
    final LoginWithUsernameActivity activity;

    UsernameLoginFinishCallback(LoginWithUsernameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.finish();
    }
}
