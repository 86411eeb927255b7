package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

/**
 * Listener that handles the back key press when on the voice license page.
 *
 */
final class LicenseBackListener implements SapiWebView.OnBackCallback
{
    // Reference to the VoiceLicenseActivity instance.
    final VoiceLicenseActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the VoiceLicenseActivity instance.
     */
    LicenseBackListener(VoiceLicenseActivity activity)
    {
        super();

        this.activity = activity;
    }

    /**
     * Passes the web view's back event to the activity. This listener adds no behaviour of its
     * own.
     */
    @Override
    public final void onBack()
    {
        this.activity.goBack();
    }
}
