package com.baidu.commonproject.common.sapi.v6.activity;

import android.view.View;

import com.baidu.commonproject.common.sapi.v6.view.ConfirmDialog;

/**
 * Listener that closes a {@link ConfirmDialog} and resets the sign-up state of
 * the current activity when its button is clicked.
 *
 */
final class SetupDialogRetryListener implements View.OnClickListener
{
    // Reference to the VoiceSetupActivity instance.
    final VoiceSetupActivity activity;

    // The dialog to dismiss when its retry button is clicked.
    final ConfirmDialog dialog;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the VoiceSetupActivity instance.
     * @param dialog
     *            the dialog to dismiss.
     */
    SetupDialogRetryListener(VoiceSetupActivity activity, ConfirmDialog dialog)
    {
        super();

        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Dismisses first, then resets, so the sign-up steps restart with no dialog over them. The
     * activity stays open.
     */
    @Override
    public final void onClick(View v)
    {
        this.dialog.dismiss();
        this.activity.resetSignUpState();
    }
}
