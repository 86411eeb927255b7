package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

/**
 * Listener that handles the finish event on the page.
 *
 */
final class BindFinishListener implements SapiWebView.OnFinishCallback
{
    // Reference to the BindWidgetActivity instance.
    final BindWidgetActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the BindWidgetActivity instance.
     */
    BindFinishListener(BindWidgetActivity activity)
    {
        super();

        this.activity = activity;
    }

    /**
     * Finishes the bind activity when the page signals it is done. This listener sets no result.
     */
    @Override
    public final void onFinish()
    {
        this.activity.finish();
    }
}
