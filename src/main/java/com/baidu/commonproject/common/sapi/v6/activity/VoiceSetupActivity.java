/*
 * Enrolls a voiceprint by having the user read a series of phrases, each recorded by holding a
 * button and cancelled by sliding up before release. signUpIndex selects the current phrase:
 * showSignUpStep displays it with a step image, a press records against it, and resetSignUpState
 * returns to phrase 0. The recognizer identity is the session uid when actionType is 0, or the
 * EXTRA_CUID extra when it is 1. VoiceSetupRecognizerListener and the dialog listeners receive
 * this activity and can use its package-visible members.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.commonproject.DrawableResources;
import com.baidu.commonproject.IdResources;
import com.baidu.commonproject.LayoutResources;
import com.baidu.commonproject.StringResources;
import com.baidu.commonproject.common.sapi.v6.TitleActivity;
import com.baidu.commonproject.common.sapi.v6.view.ConfirmDialog;
import com.baidu.commonproject.common.sapi.v6.view.LoadingDialog;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.speech.speakerrecognition.SpeakerRecognizer;
import com.baidu.speech.speakerrecognition.SpeakerRecognizerListener;

public class VoiceSetupActivity extends TitleActivity implements View.OnTouchListener {

    private TextView signUpText;
    private View pressHintView;
    private View cancelHintView;
    private TextView hintText;
    private float touchStartY = 0;
    /**
     * Set on press and cleared by the upward slide, so the cancel branch runs at most once per
     * press.
     */
    private boolean pressed = false;
    private boolean cancelled = false;
    private ImageView statusImage;

    SpeakerRecognizer speakerRecognizer;
    String authSid;
    LoadingDialog loadingDialog;
    /**
     * Zero-based phrase index; only 0 to 2 have step images, and the exit message receives it as
     * its first count.
     */
    int signUpIndex = 0;
    /**
     * Comes from EXTRA_ACTION_TYPE with default 0. A value of 0 uses the session uid and 1 uses
     * the cuid extra; other values set no identity. Any nonzero value is sent to voiceReg as true.
     */
    int actionType;
    private SpeakerRecognizerListener recognizerListener = new VoiceSetupRecognizerListener(this);

    final void showVerifyingDialog() {
        if (!isFinishing()) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(getString(StringResources.voiceSetupVerifying));
            loadingDialog.show();
        }
    }

    /**
     * Non-cancelable; the positive button goes to SetupDialogConfirmListener and the negative
     * button to SetupDialogRetryListener.
     */
    final void showSetupFailedDialog(String message) {
        if (!isFinishing()) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setCancelable(false);
            dialog.setMessage(message);
            dialog.setMode(2);
            dialog.setPositiveButton(getString(StringResources.voiceSetupFailedPositiveButton),
                    new SetupDialogConfirmListener(this, dialog));
            dialog.setNegativeButton(getString(StringResources.voiceSetupFailedNegativeButton),
                    new SetupDialogRetryListener(this, dialog));
            dialog.show();
        }
    }

    final void showSignUpStep(int signIndex) {
        String str = speakerRecognizer.getSignUpString(signIndex);
        // An even-length phrase is shown as two halves separated by a space
        if (TextUtils.isEmpty(str) || str.length() % 2 != 0) {
            signUpText.setText(str);
        } else {
            // For instance, a four-character phrase ABCD is shown as AB CD, while odd-length or
            // empty phrases are shown unchanged.
            str = str.substring(0, str.length() / 2) + " "
                    + str.substring(str.length() / 2, str.length());
            signUpText.setText(str);
        }

        // Only indexes 0, 1 and 2 change the step image; any other index updates the text but
        // keeps the current image.
        switch (signIndex) {
        case 0:
            statusImage.setImageResource(DrawableResources.voiceSetupStep1);
            break;
        case 1:
            statusImage.setImageResource(DrawableResources.voiceSetupStep2);
            break;
        case 2:
            statusImage.setImageResource(DrawableResources.voiceSetupStep3);
            break;
        default:
            break;
        }
    }

    /**
     * The index is cleared before showSignUpStep, so the first phrase and the step-one image are
     * shown after both recognizer resets.
     */
    final void resetSignUpState() {
        signUpIndex = 0;
        speakerRecognizer.resetSignUp();
        speakerRecognizer.resetVerify();
        showSignUpStep(signUpIndex);
    }

    /**
     * The dialog is skipped while finishing, but the registration is always sent; bduss is read
     * from the session at send time, and the last argument is true for any nonzero actionType.
     */
    final void startVoiceRegister() {
        if (!isFinishing()) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(getString(StringResources.voiceSetupSubmitting));
            loadingDialog.show();
        }
        SapiAccountManager.getInstance().getAccountService()
                .voiceReg(new VoiceSetupRegCallback(this), speakerRecognizer.getCachedMD5(),
                        SapiAccountManager.getInstance().getSession("bduss"), authSid, actionType != 0);
    }

    /**
     * Only the dialog last stored in loadingDialog is dismissed, also while finishing.
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * While finishing, or before any phrase is done (signUpIndex 0), the screen closes without
     * asking.
     */
    private void showExitConfirmDialog() {
        if (isFinishing() || signUpIndex <= 0) {
            finish();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setCancelable(false);
            // If getSignUpStringCount returns 3 and signUpIndex is 1, the message is formatted
            // with 1 and 2.
            dialog.setMessage(
                    getString(StringResources.voiceSetupExitMessage, signUpIndex,
                            (speakerRecognizer.getSignUpStringCount() - signUpIndex))
                    );
            dialog.setPositiveButton(getString(StringResources.voiceSetupExitPositiveButton), new SetupDialogCloseListener(this, dialog));
            dialog.setNegativeButton(getString(StringResources.voiceSetupExitNegativeButton), new SetupDialogDismissListener(this, dialog));
            dialog.show();
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();

        setRightButtonVisibility(View.INVISIBLE);
        setTitleResId(StringResources.voiceSetupTitle);

        statusImage = (ImageView) findViewById(IdResources.voiceSetupStepImage);
        statusImage.setImageResource(DrawableResources.voiceSetupStep1);
        signUpText = (TextView) findViewById(IdResources.voiceSignUpText);
        findViewById(IdResources.voiceRecordButton).setOnTouchListener(this);
        hintText = (TextView) findViewById(IdResources.voiceRecordHintText);
        cancelHintView = findViewById(IdResources.voiceCancelHint);
        cancelHintView.setVisibility(View.GONE);
        pressHintView = findViewById(IdResources.voiceRecordingHint);
        pressHintView.setVisibility(View.GONE);
    }

    @Override
    protected final void onLeftClick() {
        super.onLeftClick();
        showExitConfirmDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activityVoiceSetup);

        // Read outside the try; a failure reading the string extras leaves authSid null or cuid at
        // its empty default.
        actionType = getIntent().getIntExtra("EXTRA_ACTION_TYPE", 0);
        String cuid = "";

        try {
            authSid = getIntent().getStringExtra("EXTRA_AUTH_SID");
            cuid = getIntent().getStringExtra("EXTRA_CUID");
        } catch (Throwable e) {
        }

        // Obtained before the identity checks, so even an early finish below leaves a recognizer
        // for onDestroy to release.
        speakerRecognizer = SpeakerRecognizer.getInstance(getApplicationContext(), recognizerListener);
        speakerRecognizer.setProductID("2048");

        // With actionType 0 a logged-in account is required; without one the screen finishes
        // before the views are set up.
        if (actionType == 0) {
            if (!SapiAccountManager.getInstance().isLogin()) {
                finish();
                return;
            }
            speakerRecognizer.setUserIdentity(SapiAccountManager.getInstance().getSession(
                    "uid"));
        }

        // With actionType 1, a missing or empty cuid extra also finishes the screen.
        if (actionType == 1) {
            if (TextUtils.isEmpty(cuid)) {
                finish();
                return;
            }
            speakerRecognizer.setUserIdentity(cuid);
        }

        // Views must exist first, since resetSignUpState writes the first phrase and step image
        // into them.
        initViews();
        resetSignUpState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SpeakerRecognizer.releaseInstance();
        dismissLoadingDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to the exit check, so partial enrollment is not dropped
        // without confirmation; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitConfirmDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int vid = v.getId();
        if (vid == IdResources.voiceRecordButton) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                touchStartY = event.getY();

                hintText.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(
                                DrawableResources.voiceButtonPressedIcon),
                        null, null, null);
                hintText.setText(StringResources.voiceRecordingHint);
                pressHintView.setVisibility(View.VISIBLE);
                cancelHintView.setVisibility(View.GONE);

                speakerRecognizer.trySignUp(signUpIndex);
                break;

            case MotionEvent.ACTION_MOVE:
                // Sliding up by more than 100px marks the attempt as cancelled
                if (pressed && (event.getY() - touchStartY) < -100) {
                    // Y grows downward, so a press at 500 moved to 380 gives -120 and cancels,
                    // while a move to 420 gives -80 and does not.
                    pressed = false;
                    pressHintView.setVisibility(View.GONE);
                    cancelHintView.setVisibility(View.VISIBLE);
                    cancelled = true;
                }
                break;

            case MotionEvent.ACTION_UP:
                pressHintView.setVisibility(View.GONE);
                cancelHintView.setVisibility(View.GONE);
                hintText.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(DrawableResources.voiceButtonIdleIcon), null, null, null);
                hintText.setText(StringResources.voicePressToRecordHint);

                // A cancelled press abandons the recording and otherwise it is finished; cancelled
                // is then cleared for the next press.
                if (cancelled) {
                    speakerRecognizer.cancelTry();
                } else {
                    speakerRecognizer.finishedTry();
                }
                cancelled = false;
                break;

            }
        }

        return false;
    }
}
