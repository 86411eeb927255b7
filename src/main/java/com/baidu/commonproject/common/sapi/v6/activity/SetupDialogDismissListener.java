package com.baidu.commonproject.common.sapi.v6.activity;

import android.view.View;

import com.baidu.commonproject.common.sapi.v6.view.ConfirmDialog;

/**
 * Listener that closes a {@link ConfirmDialog} when its confirm button is clicked.
 *
 */
final class SetupDialogDismissListener implements View.OnClickListener
{
    // Reference to the VoiceSetupActivity instance.
    final VoiceSetupActivity activity;

    // The dialog to dismiss when its confirm button is clicked.
    final ConfirmDialog dialog;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the VoiceSetupActivity instance.
     * @param dialog
     *            the dialog to dismiss.
     */
    SetupDialogDismissListener(VoiceSetupActivity activity, ConfirmDialog dialog)
    {
        super();

        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Closes the dialog only. Sign-up state and the activity are left as they are.
     */
    @Override
    public final void onClick(View v)
    {
        this.dialog.dismiss();
    }
}
