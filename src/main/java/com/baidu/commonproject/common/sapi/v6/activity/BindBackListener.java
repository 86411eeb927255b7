package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

/**
 * Listener that handles the back key press on the bind widget page.
 *
 */
final class BindBackListener implements SapiWebView.OnBackCallback
{
    // Reference to the BindWidgetActivity instance.
    final BindWidgetActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the BindWidgetActivity instance.
     */
    BindBackListener(BindWidgetActivity activity)
    {
        super();

        this.activity = activity;
    }

    /**
     * Passes the page's back event on. goBackOrFinish decides between navigating back and closing.
     */
    @Override
    public final void onBack()
    {
        this.activity.goBackOrFinish();
    }
}
