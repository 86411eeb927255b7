/*
 * Gathers the view ids used by the voice setup and voice login screens, the account list rows and
 * the web view into named constants, each equal to its generated R.id value, so that layouts and
 * code share one name for each.
 */
package com.baidu.commonproject;

/**
 * Ids of the account screens' id resources (aliases of R.id).
 */
public final class IdResources {
    public static final int voiceSetupStepImage = R.id.sapi_voice_setup_step_image;
    public static final int voiceSignUpText = R.id.sapi_voice_sign_up_text;
    public static final int voiceRecordButton = R.id.sapi_voice_record_button;
    public static final int voiceRecordHintText = R.id.sapi_voice_record_hint_text;
    public static final int voiceCancelHint = R.id.sapi_voice_cancel_hint;
    public static final int voiceRecordingHint = R.id.sapi_voice_recording_hint;
    public static final int voiceVerifyText = R.id.sapi_voice_verify_text;
    public static final int avatar = R.id.sapi_account_avatar;
    public static final int nameText = R.id.sapi_account_name;
    public static final int unbindButton = R.id.sapi_account_unbind;
    public static final int checkMark = R.id.sapi_account_check_mark;
    public static final int accountList = R.id.sapi_account_list;
    public static final int sapiWebView = R.id.sapi_webview;

    /**
     * The private constructor keeps this holder from being instantiated.
     */
    private IdResources() {
    }
}
