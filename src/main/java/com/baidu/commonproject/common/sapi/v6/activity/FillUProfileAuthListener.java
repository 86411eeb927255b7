package com.baidu.commonproject.common.sapi.v6.activity;

import android.widget.Toast;

import com.baidu.sapi2.shell.listener.AuthorizationListener;

/**
 * Listener that handles the results from passport authorization.
 *
 */
final class FillUProfileAuthListener extends AuthorizationListener
{
    // Reference to the FillUProfileActivity instance.
    final FillUProfileActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the FillUProfileActivity instance.
     */
    FillUProfileAuthListener(FillUProfileActivity activity)
    {
        super();

        this.activity = activity;
    }

    /**
     * Both outcomes finish the activity without setting a result, so the caller sees only that it
     * closed.
     */
    @Override
    public final void onSuccess()
    {
        // show success toast
        Toast.makeText(this.activity, "\u6b63\u5e38\u5316\u6210\u529f", Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }

    @Override
    public final void onFailed(int resultCode, String resultMessage)
    {
        // show failure toast
        Toast.makeText(this.activity, String.format("%s(%d)", resultMessage, resultCode), Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }
}
