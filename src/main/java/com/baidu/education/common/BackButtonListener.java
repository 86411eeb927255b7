/*
 * A click listener that finishes the web view activity it was given; the activity attaches it to
 * its title bar's back button.
 */
package com.baidu.education.common;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
    final CommonWebViewActivity activity;

    BackButtonListener(final CommonWebViewActivity activityArg) {
        this.activity = activityArg;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }
}
