/*
 * Retry handler for the preview activity's error view: it sets the title text to MiscUtils'
 * empty-view reason, shows loading, then reloads the preview URL and the document.
 */
package com.baidu.education.circle.bbs;

import android.view.View;
import android.widget.TextView;

import com.baidu.education.cache.MiscUtils;

final class RefreshClickListener implements View.OnClickListener {
    final BBSPreviewActivity activity;
    final TextView titleView;
    RefreshClickListener(BBSPreviewActivity activity, TextView titleView) {
        this.activity = activity;
        this.titleView = titleView;
    }

    @Override
    public final void onClick(View v) {
        titleView.setText(MiscUtils.getEmptyViewReason());
        activity.showLoading();
        activity.loadPreviewUrl();
        activity.loadDoc();

    }
}
