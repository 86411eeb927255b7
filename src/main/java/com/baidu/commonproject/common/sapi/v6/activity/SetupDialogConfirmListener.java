package com.baidu.commonproject.common.sapi.v6.activity;

import android.view.View;

import com.baidu.commonproject.common.sapi.v6.view.ConfirmDialog;

/**
 * Listener that closes a {@link ConfirmDialog} when its confirm button is clicked and
 * starts the voice registration again.
 *
 */
final class SetupDialogConfirmListener implements View.OnClickListener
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
    SetupDialogConfirmListener(VoiceSetupActivity activity, ConfirmDialog dialog)
    {
        super();

        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Runs startVoiceRegister again without calling resetSignUpState, so sign-up progress is not
     * cleared by this listener.
     */
    @Override
    public final void onClick(View v)
    {
        // dismiss the confirmation prompt
        this.dialog.dismiss();

        this.activity.startVoiceRegister();
    }
}
