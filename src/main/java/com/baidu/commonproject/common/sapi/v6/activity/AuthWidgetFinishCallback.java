/*
 * Closes AuthWidgetActivity when its SapiWebView reports that the flow has finished, by calling
 * finish on the stored activity.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

final class AuthWidgetFinishCallback implements SapiWebView.OnFinishCallback {
    final AuthWidgetActivity activity;

    AuthWidgetFinishCallback(AuthWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.finish();
    }
}
