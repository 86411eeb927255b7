package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

/**
 * Listener that handles the finish event on the page.
 *
 */
final class FastRegFinishListener implements SapiWebView.OnFinishCallback
{
    // Reference to the FastRegActivity instance.
    final FastRegActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the FastRegActivity instance.
     */
    FastRegFinishListener(FastRegActivity activity)
    {
        super();

        this.activity = activity;
    }

    /**
     * Finishes the registration activity when the page signals it is done. This listener sets no
     * result.
     */
    @Override
    public final void onFinish()
    {
        this.activity.finish();
    }
}
