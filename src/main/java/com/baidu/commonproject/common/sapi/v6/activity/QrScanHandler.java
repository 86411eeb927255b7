/*
 * Starts the QR scanner, CaptureActivity, for a result with request code 1002 whenever a message
 * arrives. The message's what and data are ignored, so any message triggers a scan.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.baidu.commonproject.common.sapi.v6.zxing.activity.CaptureActivity;

final class QrScanHandler extends Handler {
    final LoginActivity activity;

    QrScanHandler(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        this.activity.startActivityForResult(new Intent(this.activity, CaptureActivity.class), 1002);
    }
}
