/*
 * Closes the exit confirmation dialog that MainActivity stored in exitDialog, leaving the activity
 * running.
 */
package com.baidu.education.main;

import com.baidu.education.widget.dialog.DialogCancelListener;

final class ExitCancelListener implements DialogCancelListener {
    final MainActivity activity;
    
    ExitCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        activity.exitDialog.dismiss();
    }
}
