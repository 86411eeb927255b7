package com.baidu.commonproject.common.sapi.v6.activity;

import android.view.View;

import com.baidu.commonproject.common.sapi.v6.view.ConfirmDialog;

/**
 * Listener that closes a {@link ConfirmDialog} when its confirm button is clicked.
 *
 */
final class LoginDialogDismissListener implements View.OnClickListener
{
    // Reference to the VoiceLoginActivity instance.
    final VoiceLoginActivity activity;

    // The dialog to dismiss when its confirm button is clicked.
    final ConfirmDialog dialog;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the VoiceLoginActivity instance.
     * @param dialog
     *            the dialog to dismiss.
     */
    LoginDialogDismissListener(VoiceLoginActivity activity, ConfirmDialog dialog)
    {
        super();

        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Closes the dialog only. The login activity stays open and no result is set.
     */
    @Override
    public final void onClick(View v)
    {
        this.dialog.dismiss();
    }
}
