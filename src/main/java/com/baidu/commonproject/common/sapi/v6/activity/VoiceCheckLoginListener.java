/*
 * Dismisses the confirm dialog and opens VoiceLoginActivity, passing as EXTRA_UID the uid that
 * VoiceCheckCallback stored on the activity. It then finishes VoiceCheckActivity so the login
 * screen replaces it.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.commonproject.common.sapi.v6.view.ConfirmDialog;

final class VoiceCheckLoginListener implements View.OnClickListener {
    final VoiceCheckActivity activity;
    final ConfirmDialog dialog;

    VoiceCheckLoginListener(VoiceCheckActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, VoiceLoginActivity.class);
        intent.putExtra("EXTRA_UID", activity.uid);
        activity.startActivity(intent);
        activity.finish();
    }
}
