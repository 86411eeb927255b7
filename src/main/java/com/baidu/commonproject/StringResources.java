/*
 * Collects the string ids for the account manager, voice setup, voice login, voice check, portrait
 * and network messages as constants equal to R.string values. camelCase, snake_case and upper-case
 * names sit side by side here, so each name must be used exactly as spelled.
 */
package com.baidu.commonproject;

/**
 * Ids of the account screens' string resources (aliases of R.string).
 */
public final class StringResources {
    /**
     * Account manager strings are the screen title and the two labels referenced as enterEditMode
     * and exitEditMode.
     */
    public static final int accountMgrTitle = R.string.sapi_account_mgr_title;
    public static final int enterEditMode = R.string.sapi_enter_edit_mode;
    public static final int exitEditMode = R.string.sapi_exit_edit_mode;
    public static final int passwordChanged = R.string.sapi_password_changed;
    /**
     * The voice login texts are referenced by name as submitting, title and verifying.
     */
    public static final int voiceLoginSubmitting = R.string.sapi_voice_login_submitting;
    public static final int voiceLoginTitle = R.string.sapi_voice_login_title;
    public static final int voiceLoginVerifying = R.string.sapi_voice_login_verifying;
    /**
     * The record hints named for before and during recording carry no voiceSetup or voiceLogin
     * prefix.
     */
    public static final int voicePressToRecordHint = R.string.sapi_voice_press_to_record_hint;
    public static final int voiceRecordingHint = R.string.sapi_voice_recording_hint;
    /**
     * The voice setup exit dialog has a message and two button ids, while the failed dialog has
     * only button ids and no message constant.
     */
    public static final int voiceSetupExitMessage = R.string.sapi_voice_setup_exit_message;
    public static final int voiceSetupExitNegativeButton = R.string.sapi_voice_setup_exit_negative;
    public static final int voiceSetupExitPositiveButton = R.string.sapi_voice_setup_exit_positive;
    public static final int voiceSetupFailedNegativeButton = R.string.sapi_voice_setup_failed_negative;
    public static final int voiceSetupFailedPositiveButton = R.string.sapi_voice_setup_failed_positive;
    /**
     * The setup submitting, title and verifying ids match the three login ids above in their
     * naming.
     */
    public static final int voiceSetupSubmitting = R.string.sapi_voice_setup_submitting;
    public static final int voiceSetupTitle = R.string.sapi_voice_setup_title;
    public static final int voiceSetupVerifying = R.string.sapi_voice_setup_verifying;
    /**
     * The snake_case group starts here and covers name adjustment, the unite bind and verify
     * titles and the user profile title.
     */
    public static final int name_adjust_success = R.string.sapi_name_adjust_success;
    public static final int unite_bind_title = R.string.sapi_unite_bind_title;
    public static final int unite_verify_title = R.string.sapi_unite_verify_title;
    public static final int user_profile_title = R.string.sapi_user_profile_title;
    /**
     * The voice_check ids form a confirm set and a response set, each with a message, an ok and a
     * cancel label, followed by the guide, empty input and title strings.
     */
    public static final int voice_check_confirm_cancel = R.string.sapi_voice_check_confirm_cancel;
    public static final int voice_check_confirm_message = R.string.sapi_voice_check_confirm_message;
    public static final int voice_check_confirm_ok = R.string.sapi_voice_check_confirm_ok;
    public static final int voice_check_guide_message = R.string.sapi_voice_check_guide_message;
    public static final int voice_check_input_empty = R.string.sapi_voice_check_input_empty;
    public static final int voice_check_response_cancel = R.string.sapi_voice_check_response_cancel;
    public static final int voice_check_response_message = R.string.sapi_voice_check_response_message;
    public static final int voice_check_response_ok = R.string.sapi_voice_check_response_ok;
    public static final int voice_check_title = R.string.sapi_voice_check_title;
    /**
     * The guide dialog, guide, intro, license and noise detecting texts keep the snake_case
     * naming.
     */
    public static final int voice_guide_dialog_message = R.string.sapi_voice_guide_dialog_message;
    public static final int voice_guide_dialog_ok = R.string.sapi_voice_guide_dialog_ok;
    public static final int voice_guide_intro = R.string.sapi_voice_guide_intro;
    public static final int voice_guide_title = R.string.sapi_voice_guide_title;
    public static final int voice_intro_title = R.string.sapi_voice_intro_title;
    public static final int voice_license_title = R.string.sapi_voice_license_title;
    public static final int voice_noise_detecting = R.string.sapi_voice_noise_detecting;
    /**
     * Upper-case constants hold the network, portrait loading, processing and uploading, username
     * and voice network messages.
     */
    public static final int NETWORK_UNAVAILABLE = R.string.sapi_network_unavailable;
    public static final int PORTRAIT_LOADING = R.string.sapi_portrait_loading;
    public static final int PORTRAIT_LOAD_FAILED = R.string.sapi_portrait_load_failed;
    public static final int PORTRAIT_PROCESS_FAILED = R.string.sapi_portrait_process_failed;
    public static final int PORTRAIT_UPLOADING = R.string.sapi_portrait_uploading;
    public static final int PORTRAIT_UPLOAD_NETWORK_FAILED = R.string.sapi_portrait_upload_network_failed;
    public static final int PORTRAIT_UPLOAD_SUCCESS = R.string.sapi_portrait_upload_success;
    public static final int USERNAME_NOT_EXIST = R.string.sapi_username_not_exist;
    public static final int VOICE_NETWORK_FAILED = R.string.sapi_voice_network_failed;

    /**
     * The private constructor keeps this holder from being instantiated.
     */
    private StringResources() {
    }
}
