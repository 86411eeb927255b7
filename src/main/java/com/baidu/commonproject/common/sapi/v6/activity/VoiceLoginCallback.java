package com.baidu.commonproject.common.sapi.v6.activity;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.commonproject.R;
import com.baidu.sapi2.shell.callback.VoiceLoginCallBack;
import com.baidu.sapi2.shell.response.SapiResponse;

/**
 * Callback class that handles the results of voice recognition attempts in the
 * user login process.
 *
 */
final class VoiceLoginCallback extends VoiceLoginCallBack
{
    // reference to the VoiceLoginActivity instance
    final VoiceLoginActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the VoiceLoginActivity instance
     */
    VoiceLoginCallback(VoiceLoginActivity activity)
    {
        super();

        this.activity = activity;
    }

    /**
     * The toast still shows after finish.
     */
    @Override
    public final void onSuccess(SapiResponse response)
    {
        // show login success toast
        Toast.makeText(this.activity, R.string.ex_voice_job_toast_login_success, Toast.LENGTH_SHORT).show();

        // notify the caller that the user has successfully logged in
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public final void onNetworkFailed()
    {
        // show network failure toast
        Toast.makeText(this.activity, R.string.ex_voice_job_toast_network_failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSystemError(final int error)
    {
        switch (error)
        {
        // Only code 71042 advances failCount. Other system errors never count towards the failure
        // limit.
        case 71042:
            // count the number of failed recognition attempts
            this.activity.failCount++;

            // The first and second failures (failCount 1 and 2) toast a retry prompt. The third
            // and any later failure call showLoginFailedDialog(). failCount is not reset in this class.
            if (this.activity.failCount < 3)
            {
                // if there has been less than 3 recognition failures,
                // prompt the user to try again
                Toast.makeText(this.activity, R.string.ex_voice_job_toast_recognition_fail, Toast.LENGTH_SHORT)
                        .show();
            }
            else
            {
                // if there has been 3 or more recognition failures,
                // enter failure state
                this.activity.showLoginFailedDialog();
            }
            break;

        // The error code is put into the login failure string, and failCount is left unchanged.
        default:
            Toast.makeText(this.activity, this.activity.getString(R.string.ex_voice_job_toast_login_failure, error),
                    Toast.LENGTH_SHORT).show();
            break;
        }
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
        // dismiss the loading dialog
        this.activity.dismissLoadingDialog();
    }
}
