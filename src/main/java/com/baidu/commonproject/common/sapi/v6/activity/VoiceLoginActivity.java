/*
 * Runs voiceprint login for the user id in EXTRA_UID: the user holds the record button while
 * reading the phrase shown on screen. Pressing starts a verification attempt on the shared
 * SpeakerRecognizer, and releasing finishes the attempt, or cancels it if the finger slid far
 * enough upward. VoiceLoginRecognizerListener and VoiceLoginCallback are given this activity and
 * can reach its package-visible fields and dialog helpers.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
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

public class VoiceLoginActivity extends TitleActivity implements View.OnTouchListener {

    private TextView verifyText;
    private View pressHintView;
    private View cancelHintView;
    private TextView hintText;
    /**
     * Y position of the press, compared with later move events to detect an upward slide.
     */
    private float touchStartY = 0;
    /**
     * Set on press and cleared by the upward slide, so the cancel branch runs at most once per
     * press.
     */
    private boolean touching = false;
    /**
     * Set by the upward slide and read on release to choose cancelTry over finishedTry.
     */
    private boolean cancelled = false;

    SpeakerRecognizer speakerRecognizer;
    String uid;
    int failCount = 0;
    LoadingDialog loadingDialog;
    private SpeakerRecognizerListener recognizerListener = new VoiceLoginRecognizerListener(this);

    /**
     * Skipped while finishing, so no dialog is shown on an activity that is closing.
     */
    final void showVerifyingDialog() {
        if (!isFinishing()) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(getString(StringResources.voiceLoginVerifying));
            loadingDialog.show();
        }
    }

    /**
     * The dialog is skipped while finishing, but the voice login request is sent either way, using
     * the recognizer's cached value and the uid from onCreate.
     */
    final void startVoiceLogin() {
        if (!isFinishing()) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(StringResources.voiceLoginSubmitting);
            loadingDialog.show();
        }
        SapiAccountManager.getInstance().getAccountService()
                .voiceLogin(new VoiceLoginCallback(this), speakerRecognizer.getCachedMD5(), uid);
    }

    /**
     * Only the dialog last stored in loadingDialog is dismissed, also while the activity is
     * finishing.
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Non-cancelable, so the user must choose between trying again and switching to another login
     * method; the message blames ambient noise or an unstable network.
     */
    final void showLoginFailedDialog() {
        if (!isFinishing()) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setCancelable(false);
            dialog.setMode(2);
            dialog.setPositiveButton("继续尝试", new LoginDialogDismissListener(this, dialog));
            dialog.setNegativeButton("其他登录方式", new LoginDialogDismissFinishListener(this, dialog));
            dialog.setMessage("登录失败\n可能由于环境噪音过大或者网络不稳定");
            dialog.show();
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();

        setRightButtonVisibility(View.INVISIBLE);
        setTitleResId(StringResources.voiceLoginTitle);
        
        verifyText = (TextView) findViewById(IdResources.voiceVerifyText);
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
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activityVoiceLogin);

        // Any failure reading the extra is swallowed and leaves uid null, which the next check
        // turns into an immediate finish.
        try {
            uid = getIntent().getStringExtra("EXTRA_UID");
        } catch (Throwable e) {
        }

        // A missing or empty uid ends the screen, and the return keeps the recognizer and views
        // from being set up.
        if (TextUtils.isEmpty(uid)) {
            finish();
            return;
        }

        // The shared recognizer is bound to this activity's listener, and its product id and user
        // identity are set before any reset or attempt.
        speakerRecognizer = SpeakerRecognizer.getInstance(getApplicationContext(), recognizerListener);
        speakerRecognizer.setProductID("2048");
        speakerRecognizer.setUserIdentity(uid);

        initViews();

        speakerRecognizer.resetSignUp();
        speakerRecognizer.resetVerify();

        String str = speakerRecognizer.getVerifyString();

        // An even-length phrase is shown as two halves separated by a space
        if (TextUtils.isEmpty(str) || str.length() % 2 != 0) {
            verifyText.setText(str);
        } else {
            // For example, a six-character phrase ABCDEF is shown as ABC DEF, while a
            // five-character or empty phrase is shown unchanged.
            str = str.substring(0, str.length() / 2) + " "
                    + str.substring(str.length() / 2, str.length());
            verifyText.setText(str);
        }
    }

    /**
     * Also runs after the early finish in onCreate; the shared recognizer is released, then any
     * progress dialog still showing is closed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SpeakerRecognizer.releaseInstance();

        dismissLoadingDialog();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int vid = v.getId();
        if (vid == IdResources.voiceRecordButton) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                touchStartY = event.getY();

                hintText.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(
                                DrawableResources.voiceButtonPressedIcon),
                        null, null, null);
                hintText.setText(StringResources.voiceRecordingHint);
                pressHintView.setVisibility(View.VISIBLE);
                cancelHintView.setVisibility(View.GONE);

                speakerRecognizer.tryVerify();
                break;

            case MotionEvent.ACTION_MOVE:
                // Sliding up by more than 100px marks the attempt as cancelled
                if (touching && (event.getY() - touchStartY) < -100) {
                    // Y grows downward, so a press at 400 moved to 290 gives -110 and cancels,
                    // while a move to 310 gives -90 and does not.
                    touching = false;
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

                // A cancelled press abandons the attempt; otherwise the recording is handed over
                // as a finished try.
                if (cancelled) {
                    speakerRecognizer.cancelTry();
                } else {
                    speakerRecognizer.finishedTry();
                }
                // Cleared so the next press starts uncancelled; touching is set again on the next
                // press.
                cancelled = false;
                break;

            }
        }

        return false;
    }
}
