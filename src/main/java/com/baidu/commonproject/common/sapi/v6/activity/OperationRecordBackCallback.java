/*
 * Forwards the web view's back event to OperationRecordActivity.goBackOrFinish on the activity
 * instance supplied at construction time.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

final class OperationRecordBackCallback implements SapiWebView.OnBackCallback {
    final OperationRecordActivity activity;

    OperationRecordBackCallback(OperationRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        activity.goBackOrFinish();
    }
}
