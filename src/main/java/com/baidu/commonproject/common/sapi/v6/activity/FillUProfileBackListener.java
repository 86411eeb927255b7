package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

/**
 * Listener that handles the back key press on the fill profile page.
 *
 */
final class FillUProfileBackListener implements SapiWebView.OnBackCallback
{
    // Reference to the FillUProfileActivity instance.
    final FillUProfileActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the FillUProfileActivity instance.
     */
    FillUProfileBackListener(FillUProfileActivity activity)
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
