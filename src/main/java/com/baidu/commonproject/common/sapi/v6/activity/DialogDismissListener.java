package com.baidu.commonproject.common.sapi.v6.activity;

import android.view.View;

import com.baidu.commonproject.common.sapi.v6.view.ConfirmDialog;

/**
 * Listener that closes a {@link ConfirmDialog} when its confirm button is clicked.
 *
 */
final class DialogDismissListener implements View.OnClickListener
{
    // Reference to the VoiceGuideActivity instance.
    final VoiceGuideActivity activity;

    // The dialog to dismiss when its confirm button is clicked.
    final ConfirmDialog dialog;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the VoiceGuideActivity instance.
     * @param dialog
     *            the dialog to dismiss.
     */
    DialogDismissListener(VoiceGuideActivity activity, ConfirmDialog dialog)
    {
        super();

        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Only closes the dialog. The activity keeps running and no result is set, so the user stays
     * on the current screen.
     */
    @Override
    public final void onClick(View v)
    {
        this.dialog.dismiss();
    }
}
