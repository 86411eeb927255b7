/*
 * Retry handler for the fragment's empty view: sets the given text view to the empty-view reason
 * from MiscUtils, shows the loading state, then asks the fragment to refresh.
 */
package com.baidu.education.circle.bbs;

import android.view.View;
import android.widget.TextView;

import com.baidu.education.cache.MiscUtils;

final class TextSetClickListener implements View.OnClickListener {
    final CircleBbsFragment fragment;

    TextSetClickListener(CircleBbsFragment fragment, TextView rsView) {
        this.fragment = fragment;
        this.textView = rsView;
    }

    final TextView textView;

    public final void onClick(View v) {
        textView.setText(MiscUtils.getEmptyViewReason());
        fragment.showLoading();
        fragment.onRefresh();
    }
}
