package com.baidu.education.main;

import com.baidu.education.widget.dialog.DialogConfirmListener;

final class ExitConfirmListener implements DialogConfirmListener {
    final MainActivity activity;

    ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // The confirm button of the exit dialog closes the main screen.
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
