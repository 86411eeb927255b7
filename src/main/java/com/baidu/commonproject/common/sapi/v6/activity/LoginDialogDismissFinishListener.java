package com.baidu.commonproject.common.sapi.v6.activity;

import android.app.Activity;
import android.view.View;

import com.baidu.commonproject.common.sapi.v6.view.ConfirmDialog;

/**
 * Listener that closes a {@link ConfirmDialog}, notify the caller of success
 * and finish the current activity when its confirm button is clicked.
 *
 */
final class LoginDialogDismissFinishListener implements View.OnClickListener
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
    LoginDialogDismissFinishListener(VoiceLoginActivity activity, ConfirmDialog dialog)
    {
        super();

        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The dialog is dismissed before finish so it is not left attached to a finishing activity's
     * window.
     */
    @Override
    public final void onClick(View v)
    {
        this.dialog.dismiss();

        // notify the caller of success
        this.activity.setResult(Activity.RESULT_OK);
        // setResult precedes finish so RESULT_OK reaches the caller and is read as a successful
        // login.
        this.activity.finish();
    }
}
