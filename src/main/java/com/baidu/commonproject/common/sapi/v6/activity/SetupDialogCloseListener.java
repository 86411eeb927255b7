package com.baidu.commonproject.common.sapi.v6.activity;

import android.view.View;

import com.baidu.commonproject.common.sapi.v6.view.ConfirmDialog;

/**
 * Listener that closes a {@link ConfirmDialog} and finish the current activity
 * when its confirm button is clicked.
 *
 */
final class SetupDialogCloseListener implements View.OnClickListener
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
    SetupDialogCloseListener(VoiceSetupActivity activity, ConfirmDialog dialog)
    {
        super();

        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Closes the dialog before finishing. No result is set here, so the caller gets whatever
     * result the activity set earlier, if any.
     */
    @Override
    public final void onClick(View v)
    {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
