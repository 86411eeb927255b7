/*
 * Finishes SocialLoginActivity when its SapiWebView signals that the flow is done, without setting
 * any result.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

final class SocialLoginFinishCallback implements SapiWebView.OnFinishCallback {
    final SocialLoginActivity activity;

    SocialLoginFinishCallback(SocialLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.finish();
    }

}
