/*
 * Retries a failed load: updates the error panel's divider text with the current empty-view
 * reason, shows the loading view (which hides the error panel), then refetches.
 */
package com.baidu.education.message;

import android.view.View;
import android.widget.TextView;

import com.baidu.education.cache.MiscUtils;

final class RetryClickListener implements View.OnClickListener {
    final MessageFragment2 fragment;

	private final TextView dividerView;

    RetryClickListener(MessageFragment2 fragment, TextView textview) {
        this.fragment = fragment;
		this.dividerView = textview;

    }

    @Override
    public void onClick(View v) {
        dividerView.setText(MiscUtils.getEmptyViewReason());
        fragment.showLoadingView();
        fragment.refreshData();

    }

}
