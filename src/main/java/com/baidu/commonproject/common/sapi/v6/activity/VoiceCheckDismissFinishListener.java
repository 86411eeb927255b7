/*
 * Dismisses the confirm dialog and then finishes VoiceCheckActivity, so this button closes the
 * whole voice check screen as well as the dialog.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.view.View;

import com.baidu.commonproject.common.sapi.v6.view.ConfirmDialog;

final class VoiceCheckDismissFinishListener implements View.OnClickListener {
    final VoiceCheckActivity activity;
    final ConfirmDialog dialog;

    VoiceCheckDismissFinishListener(VoiceCheckActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
