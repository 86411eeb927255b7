package com.baidu.commonproject.common.sapi.v6.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.baidu.commonproject.R;
import com.baidu.commonproject.common.sapi.v6.view.AlertDialogFactory;
import com.baidu.sapi2.shell.callback.VoiceRegCallBack;
import com.baidu.sapi2.shell.response.SapiResponse;

/**
 * Callback class that handles the result of voice registration during the user
 * registration process.
 *
 */
final class VoiceSetupRegCallback extends VoiceRegCallBack
{
    final VoiceSetupActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the VoiceSetupActivity instance.
     */
    VoiceSetupRegCallback(VoiceSetupActivity activity)
    {
        super();

        this.activity = activity;
    }

    /**
     * RESULT_CANCELED is returned here, so the caller does not take the failed registration for a
     * success.
     */
    @Override
    public final void onAuthExpired()
    {
        // show authentication expired dialog
        final Drawable icon = this.activity.getResources()
                .getDrawable(R.drawable.ex_voice_btn_close_btn);
        final String title = this.activity
                .getString(R.string.ex_voice_job_toast_registration_failure);
        final String message = this.activity.getString(R.string.ex_voice_job_toast_logout);
        AlertDialogFactory.createAlertDialog(this.activity, icon, title, message);

        // notify the caller
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }

    @Override
    public final void onSuccess(SapiResponse response)
    {
        // A null title is passed, so only the icon and the success message are supplied.
        AlertDialogFactory.createAlertDialog(this.activity, this.activity.getResources()
                .getDrawable(R.drawable.ex_voice_right), null, this.activity
                .getString(R.string.ex_voice_job_toast_registration_success));

        // notify the caller of success
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    /**
     * Network and system failures leave the activity open and go through showSetupFailedDialog.
     * A system error also puts the error code into the message.
     */
    @Override
    public final void onNetworkFailed()
    {
        this.activity.showSetupFailedDialog(
                this.activity.getString(R.string.ex_voice_job_toast_network_failure));
    }

    @Override
    public final void onSystemError(int error)
    {
        this.activity.showSetupFailedDialog(
                this.activity.getString(R.string.ex_voice_job_toast_registration_failure, error));
    }

    @Override
    public final void onNotEnabled()
    {
        // show voice recognition not enabled toast
        Toast.makeText(this.activity, "\u8bed\u97f3\u529f\u80fd\u672a\u542f\u7528", Toast.LENGTH_SHORT).show();
    }

    /**
     * The loading dialog is dismissed here and not in the outcome callbacks above.
     */
    @Override
    public final void onFinish()
    {
        this.activity.dismissLoadingDialog();
    }
}
