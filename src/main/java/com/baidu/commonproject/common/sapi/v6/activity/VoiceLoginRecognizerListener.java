/*
 * Reacts to speaker recognizer events for one VoiceLoginActivity while a user logs in by voice.
 * When recording ends, it shows the activity's verifying dialog if a network is active. With no
 * network, it cancels the try and shows a network warning instead. When verification completes, it
 * dismisses the loading dialog; error code 0 hands off to startVoiceLogin, and any other code
 * shows a warning dialog whose message depends on the code. onError only hands a message to L.e,
 * and the remaining callbacks are empty.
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
 * Listener that handles the callbacks from speech recognition during user
 * authentication.
 *
 */
final class VoiceLoginRecognizerListener implements SpeakerRecognizerListener
{
    // Reference to the VoiceLoginActivity instance
    final VoiceLoginActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the VoiceLoginActivity instance
     */
    VoiceLoginRecognizerListener(VoiceLoginActivity activity)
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
        // The network is tested only here, once recording is done. onRecordStart does nothing, so
        // no network test happens before recording.
        if (SapiUtils.hasActiveNetwork(this.activity))
        {
            // call the verify function to validate the recording
            this.activity.showVerifyingDialog();
        }
        else
        {
            // Without a network, the attempt is cancelled on the recognizer itself and no
            // verifying dialog is shown.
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

    @Override
    public final void onVerifyComplete(SpeakerRecognizer speakerRecognizer,
            final boolean isVerified, SpeechError speechError)
    {
        // dismiss the loading dialog
        this.activity.dismissLoadingDialog();

        // speechError is read without a null check, so this switch depends on the recognizer
        // always passing one. Every non-zero case builds the same dialog with the tip icon and the
        // warning title; only the message string differs.
        switch (speechError.errorCode)
        {
        // success
        case 0:
            // Only code 0 continues the login. isVerified is not read, so the outcome depends on
            // the error code alone.
            this.activity.startVoiceLogin();
            break;

        case -3009:
            AlertDialogFactory.createAlertDialog(this.activity, this.activity.getResources()
                    .getDrawable(R.drawable.ex_voice_tip_btn), this.activity
                    .getString(R.string.ex_voice_job_dialog_title_warning), this.activity
                    .getString(R.string.ex_voice_job_toast_noise_error));
            break;

        case 2201:
            AlertDialogFactory.createAlertDialog(this.activity, this.activity.getResources()
                    .getDrawable(R.drawable.ex_voice_tip_btn), this.activity
                    .getString(R.string.ex_voice_job_dialog_title_warning), this.activity
                    .getString(R.string.ex_voice_job_toast_network_failure));
            break;

        case -3005:
            AlertDialogFactory.createAlertDialog(this.activity, this.activity.getResources()
                    .getDrawable(R.drawable.ex_voice_tip_btn), this.activity
                    .getString(R.string.ex_voice_job_dialog_title_warning), this.activity
                    .getString(R.string.ex_voice_job_toast_mic_error));
            break;

        default:
            // Codes not listed above are formatted into ex_voice_job_toast_recognition_error. For
            // example, code 1234 appears in that message as its number.
            AlertDialogFactory.createAlertDialog(this.activity, this.activity.getResources()
                    .getDrawable(R.drawable.ex_voice_tip_btn), this.activity
                    .getString(R.string.ex_voice_job_dialog_title_warning), this.activity
                    .getString(R.string.ex_voice_job_toast_recognition_error, speechError.errorCode));
            break;
        }
    }

    @Override
    public final void onUploadSignUpAudioStart(SpeakerRecognizer speakerRecognizer, int count)
    {
    }

    @Override
    public final void onUploadSignUpAudioFinish(SpeakerRecognizer speakerRecognizer, int count,
            SpeechError speechError)
    {
    }

    @Override
    public final void onError(SpeakerRecognizer speakerRecognizer, SpeechError speechError)
    {
        // The code, prefixed with "onError: ", is passed to L.e. No dialog is shown and no method
        // on the activity is called.
        final String message = "onError: " + speechError.errorCode;
        L.e(message);
    }

    @Override
    public final void onCancel(SpeakerRecognizer speakerRecognizer)
    {
    }
}
