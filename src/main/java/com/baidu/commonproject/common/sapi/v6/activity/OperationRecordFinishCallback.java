/*
 * Closes the operation-record activity given at construction as soon as the web view fires its
 * finish callback.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

final class OperationRecordFinishCallback implements SapiWebView.OnFinishCallback {
    final OperationRecordActivity activity;

    OperationRecordFinishCallback(OperationRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.finish();
    }
}
