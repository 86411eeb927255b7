package com.baidu.commonproject.common.sapi.v6.activity;

import android.content.Intent;

import com.baidu.sapi2.shell.listener.AuthorizationListener;

/**
 * Listener that handles the results from passport authorization.
 *
 */
final class FastRegAuthListener extends AuthorizationListener
{
    // Reference to the FastRegActivity instance.
    final FastRegActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the FastRegActivity instance.
     */
    FastRegAuthListener(FastRegActivity activity)
    {
        super();

        this.activity = activity;
    }

    /**
     * Uses custom result codes instead of RESULT_OK: 1001 for success and 1002 for failure, so the
     * caller must check these values.
     */
    @Override
    public final void onSuccess()
    {
        // notify the caller of success
        this.activity.setResult(1001);
        this.activity.finish();
    }

    @Override
    public final void onFailed(int resultCode, String resultMessage)
    {
        // put the result code and message into Intent and return the Intent to
        // the caller
        final Intent intent = new Intent();
        // On failure the caller reads the "result_code" int and "result_msg" string extras.
        // Success sends no intent.
        intent.putExtra("result_code", resultCode);
        intent.putExtra("result_msg", resultMessage);

        this.activity.setResult(1002, intent);
        this.activity.finish();
    }
}
