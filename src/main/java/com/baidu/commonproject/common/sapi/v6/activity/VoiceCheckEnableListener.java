/*
 * Dismisses the confirm dialog, sets textMode on VoiceCheckActivity to true, and sends the voice
 * check again. textMode is assigned before sendVoiceCheck is called.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.view.View;

import com.baidu.commonproject.common.sapi.v6.view.ConfirmDialog;

final class VoiceCheckEnableListener implements View.OnClickListener {
    final VoiceCheckActivity activity;
    final ConfirmDialog dialog;

    VoiceCheckEnableListener(VoiceCheckActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.textMode = true;
        activity.sendVoiceCheck();
    }
}
