/*
 * Turns each outcome of a username-fill request into a change on the FillUnameActivity it was
 * built with. Every handler first calls dismissLoadingDialog on that activity. Success then sets
 * RESULT_OK and finishes the activity. Each failure keeps the activity open and passes a string
 * resource to showErrorMessage. Four of the failures also move focus back to the activity's
 * usernameInput field so the name can be edited.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.app.Activity;

import com.baidu.commonproject.R;
import com.baidu.sapi2.shell.callback.FillUsernameCallBack;
import com.baidu.sapi2.shell.response.SapiAccountResponse;
import com.baidu.sapi2.shell.response.SapiResponse;

/**
 * Callback class that handles the result of username input.
 *
 * Used on the fill_uname screen.
 */
final class FillUnameResultCallback extends FillUsernameCallBack {

    /**
     * Reference to the {@link FillUnameActivity} instance.
     */
    private final FillUnameActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the {@link FillUnameActivity} instance.
     */
    FillUnameResultCallback(FillUnameActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onSuccess(SapiResponse response) {
        // The cast runs before the null check. A null response passes the cast, but a response of
        // another type throws ClassCastException before the loading dialog is dismissed.
        SapiAccountResponse accountResponse = (SapiAccountResponse) response;
        this.activity.dismissLoadingDialog();

        // With a null response the activity stays open, with no result set and no message shown.
        if (accountResponse != null) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }

    @Override
    public final void onNetworkFailed() {
        this.activity.dismissLoadingDialog();

        // Network and system errors show a message but leave the focus where it is.
        this.activity.showErrorMessage(R.string.ex_voice_job_toast_network_failure);
    }

    @Override
    public final void onSystemError(int error) {
        this.activity.dismissLoadingDialog();

        this.activity.showErrorMessage(R.string.quicksapi_system_generic_error);
    }

    @Override
    public final void onInvalidBduss() {
        this.activity.dismissLoadingDialog();

        this.activity.showErrorMessage(R.string.quicksapi_invalid_bduss_error);

        this.activity.usernameInput.requestFocus();
    }

    @Override
    public final void onUserHaveUsername() {
        this.activity.dismissLoadingDialog();

        this.activity.showErrorMessage(R.string.quicksapi_user_has_username);

        this.activity.usernameInput.requestFocus();
    }

    @Override
    public final void onUsernameAlreadyExist() {
        this.activity.dismissLoadingDialog();

        this.activity.showErrorMessage(R.string.quicksapi_username_already_exist);

        this.activity.usernameInput.requestFocus();
    }

    @Override
    public final void onUsernameFormatError() {
        this.activity.dismissLoadingDialog();

        this.activity.showErrorMessage(R.string.quicksapi_username_format_error);

        this.activity.usernameInput.requestFocus();
    }
}
