/*
 * Handles the retry panel's refresh button by updating the panel text from
 * MiscUtils.getEmptyViewReason(), then switching MyFragment to its spinner and reloading profile
 * data through the package-private showLoading and loadUserInfo.
 */
package com.baidu.education.user.my;

import android.view.View;
import android.widget.TextView;

import com.baidu.education.cache.MiscUtils;

final class RetryClickListener implements View.OnClickListener {
    private final TextView titleView;
    private final MyFragment fragment;

    RetryClickListener(final MyFragment fragment, final TextView titleView) {
        this.fragment = fragment;
        this.titleView = titleView;
    }

    @Override
    public void onClick(final View v) {
        titleView.setText(MiscUtils.getEmptyViewReason());
        fragment.showLoading();
        fragment.loadUserInfo();
    }
}
