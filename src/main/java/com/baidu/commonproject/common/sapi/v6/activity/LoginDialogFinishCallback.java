/*
 * When the web view reports it is finished, this dismisses the activity's dialog field rather than
 * finishing the activity itself.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

final class LoginDialogFinishCallback implements SapiWebView.OnFinishCallback {
    final LoginDialogActivity activity;

    LoginDialogFinishCallback(LoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.dialog.dismiss();
    }
}
