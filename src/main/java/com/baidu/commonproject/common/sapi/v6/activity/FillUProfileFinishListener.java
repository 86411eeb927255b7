package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

/**
 * Listener that handles the finish event on the fill profile page.
 *
 */
final class FillUProfileFinishListener implements SapiWebView.OnFinishCallback
{
    // Reference to the FillUProfileActivity instance.
    final FillUProfileActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the FillUProfileActivity instance.
     */
    FillUProfileFinishListener(FillUProfileActivity activity)
    {
        super();

        this.activity = activity;
    }

    /**
     * Finishes the profile activity when the page signals it is done. This listener sets no
     * result.
     */
    @Override
    public final void onFinish()
    {
        this.activity.finish();
    }
}
