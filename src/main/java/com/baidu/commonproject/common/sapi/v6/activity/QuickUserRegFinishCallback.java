/*
 * Finishes the quick registration activity supplied at construction once the web view fires its
 * finish callback.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

final class QuickUserRegFinishCallback implements SapiWebView.OnFinishCallback {
    final QuickUserRegActivity activity;

    QuickUserRegFinishCallback(QuickUserRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.finish();
    }
}
