/*
 * Drives the voice sign-up steps of one VoiceSetupActivity from speaker recognizer events. When a
 * recording finishes, it shows the activity's verifying dialog if a network is active, or cancels
 * the try and shows a network warning if not. Each finished upload of a sign-up recording
 * dismisses the loading dialog. A code of 0 advances the activity's signUpIndex, then either shows
 * the next step or, after the last sign-up string, calls startVoiceRegister. Any other code shows
 * a warning dialog. Verification and the remaining callbacks do nothing here.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.commonproject.R;
import com.baidu.commonproject.common.sapi.v6.view.AlertDialogFactory;
import com.baidu.sapi2.utils.L;
import com.baidu.sapi2.utils.SapiUtils;
import com.baidu.speech.speakerrecognition.SpeakerRecognizer;
import com.baidu.speech.speakerrecognition.SpeakerRecognizerListener;
import com.baidu.speech.speakerrecognition.publicutility.SpeechError;

/**
 * Callback class that handles the result of voice recognition during user
 * registration.
 *
 */
final class VoiceSetupRecognizerListener implements SpeakerRecognizerListener
{
    // Reference to the VoiceSetupActivity instance.
    final VoiceSetupActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the VoiceSetupActivity instance.
     */
    VoiceSetupRecognizerListener(VoiceSetupActivity activity)
    {
        super();

        this.activity = activity;
    }

    @Override
    public final void onRecordStart(SpeakerRecognizer speakerRecognizer)
    {
    }

    @Override
    public final void onRecordFinish(SpeakerRecognizer speakerRecognizer)
    {
        // The network is tested once recording ends; nothing is checked when recording starts.
        if (SapiUtils.hasActiveNetwork(this.activity))
        {
            this.activity.showVerifyingDialog();
        }
        else
        {
            // cancel the try
            speakerRecognizer.cancelTry();

            AlertDialogFactory.createAlertDialog(this.activity, this.activity.getResources()
                    .getDrawable(R.drawable.ex_voice_tip_btn), this.activity
                    .getString(R.string.ex_voice_job_dialog_title_warning), this.activity
                    .getString(R.string.ex_voice_job_toast_network_failure));
        }
    }

    @Override
    public final void onVerifyStart(SpeakerRecognizer speakerRecognizer)
    {
    }

    /**
     * Verification results are ignored during sign-up; progress is driven only by upload results.
     */
    @Override
    public final void onVerifyComplete(SpeakerRecognizer speakerRecognizer,
            boolean isVerified, SpeechError speechError)
    {
    }

    @Override
    public final void onUploadSignUpAudioStart(SpeakerRecognizer speakerRecognizer, int count)
    {
    }

    @Override
    public final void onUploadSignUpAudioFinish(SpeakerRecognizer speakerRecognizer, final int count,
            SpeechError speechError)
    {
        // dismiss the loading dialog
        this.activity.dismissLoadingDialog();

        // speechError is dereferenced with no null check. Every failure case leaves signUpIndex
        // unchanged and only shows a dialog.
        switch (speechError.errorCode)
        {
        case 0:
            // when the upload audio for sign up with success result,
            // add one to signUpIndex, and then show next step tips.
            this.activity.signUpIndex++;

            // Compared with getSignUpStringCount() - 1, so only the last string triggers
            // startVoiceRegister.
            if (count == (speakerRecognizer.getSignUpStringCount() - 1))
            {
                // the last sign-up string was uploaded
                this.activity.startVoiceRegister();
            }
            else
            {
                // count + 2 is the number shown for the next step. With getSignUpStringCount() of
                // 3, an upload reporting count 0 shows 2 and count 1 shows 3. An upload reporting
                // count 2 takes the startVoiceRegister branch instead.
                AlertDialogFactory.createAlertDialog(this.activity, this.activity.getResources()
                        .getDrawable(R.drawable.ex_voice_right),
                        this.activity.getString(R.string.ex_voice_job_dialog_title_good),
                        this.activity.getString(R.string.ex_voice_job_toast_next_notice, count + 2));
                // showSignUpStep receives signUpIndex after its increment above, so it gets the
                // value already advanced by this upload.
                this.activity.showSignUpStep(this.activity.signUpIndex);
            }
            break;

        case -3009:
            AlertDialogFactory.createAlertDialog(this.activity, this.activity.getResources()
                    .getDrawable(R.drawable.ex_voice_tip_btn), this.activity
                    .getString(R.string.ex_voice_job_dialog_title_warning), this.activity
                    .getString(R.string.ex_voice_job_toast_noise_error));
            break;

        case 2101:
            AlertDialogFactory.createAlertDialog(this.activity, this.activity.getResources()
                    .getDrawable(R.drawable.ex_voice_tip_btn), this.activity
                    .getString(R.string.ex_voice_job_dialog_title_warning), this.activity
                    .getString(R.string.ex_voice_job_toast_network_failure));
            break;

        case -3007:
            AlertDialogFactory.createAlertDialog(this.activity, this.activity.getResources()
                    .getDrawable(R.drawable.ex_voice_tip_btn), this.activity
                    .getString(R.string.ex_voice_job_dialog_title_warning), this.activity
                    .getString(R.string.ex_voice_job_toast_mic_error));
            break;

        default:
            // Any other code, positive or negative, is formatted into the recognition error
            // message.
            AlertDialogFactory.createAlertDialog(this.activity, this.activity
                    .getResources().getDrawable(R.drawable.ex_voice_tip_btn), this.activity
                    .getString(R.string.ex_voice_job_dialog_title_warning), this.activity
                    .getString(R.string.ex_voice_job_toast_recognition_error, speechError
                            .errorCode));
            break;
        }
    }

    @Override
    public final void onError(SpeakerRecognizer speakerRecognizer, SpeechError speechError)
    {
        // Only the prefixed code is passed to L.e. The loading dialog is not dismissed here,
        // unlike in the upload handler.
        final String message = "onError: " + speechError.errorCode;
        L.e(message);
    }

    @Override
    public final void onCancel(SpeakerRecognizer speakerRecognizer)
    {
    }
}
