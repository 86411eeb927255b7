package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

/**
 * Listener that handles the finish event on the license agreement.
 *
 */
final class LicenseFinishListener implements SapiWebView.OnFinishCallback
{
    // Reference to the VoiceLicenseActivity instance.
    final VoiceLicenseActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the VoiceLicenseActivity instance.
     */
    LicenseFinishListener(VoiceLicenseActivity activity)
    {
        super();

        this.activity = activity;
    }

    /**
     * Closes the license activity when the page signals it is finished. This listener sets no
     * result before finishing.
     */
    @Override
    public final void onFinish()
    {
        this.activity.finish();
    }
}
