/*
 * Retry button on the error panel: sets the panel's text from MiscUtils.getEmptyViewReason,
 * switches back to the loading indicator and requests the first notice page again.
 */
package com.baidu.education.message;

import android.view.View;
import android.widget.TextView;

import com.baidu.education.cache.MiscUtils;

final class ErrorRetryClickListener implements View.OnClickListener {
    final NoticeListFragment fragment;
    final TextView errorText;

    ErrorRetryClickListener(NoticeListFragment fragment, TextView errorText) {
        this.fragment = fragment;
        this.errorText = errorText;
    }

    @Override
    public final void onClick(View view) {
        errorText.setText(MiscUtils.getEmptyViewReason());
        fragment.showErrorView();
        fragment.loadFirstPage();
    }
}
