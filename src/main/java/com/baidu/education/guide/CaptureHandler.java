/*
 * On any message, whatever its what or payload, starts the QR capture screen from the login
 * activity and waits for its result under request code 1002.
 */
package com.baidu.education.guide;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.baidu.commonproject.common.sapi.v6.zxing.activity.CaptureActivity;

final class CaptureHandler extends Handler {

    final LoginActivity activity;

    CaptureHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Intent i = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(i,
                1002);
    }
}
