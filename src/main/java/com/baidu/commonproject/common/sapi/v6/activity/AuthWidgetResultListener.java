package com.baidu.commonproject.common.sapi.v6.activity;

import android.app.Activity;
import android.content.Intent;

import com.baidu.sapi2.SapiWebView;

/**
 * Listener that handles the result of authorization process.
 */
final class AuthWidgetResultListener implements SapiWebView.AuthWidgetCallback
{
    /**
     * Reference to the {@link AuthWidgetActivity} instance.
     */
    private final AuthWidgetActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the {@link AuthWidgetActivity} instance.
     */
    AuthWidgetResultListener(AuthWidgetActivity activity)
    {
        super();

        this.activity = activity;
    }

    /**
     * The caller reads the sid from the "EXTRA_AUTH_SID" extra of a RESULT_OK intent. authSid is
     * stored as given, null included.
     */
    @Override
    public final void onSuccess(String authSid)
    {
        // put the authSid into Intent and return the Intent to the caller
        final Intent intent = new Intent();
        intent.putExtra("EXTRA_AUTH_SID", authSid);

        // setResult comes before finish so the result reaches the caller.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
