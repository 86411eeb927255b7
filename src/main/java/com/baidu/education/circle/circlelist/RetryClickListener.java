/*
 * Retries the tab request from the activity's error panel: it refreshes the reason text, switches
 * to the spinner and repeats the type 0 request with no parameters.
 */
package com.baidu.education.circle.circlelist;

import android.view.View;
import android.widget.TextView;

import com.baidu.education.cache.MiscUtils;

final class RetryClickListener implements View.OnClickListener {
    final CircleListActivity activity;
    final TextView textView;

    RetryClickListener(CircleListActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        textView.setText(MiscUtils.getEmptyViewReason());
        activity.showLoading();
        activity.loader.request(0, null);
    }
}
