/*
 * Retry button on the posts page's error panel: sets the panel's message from
 * MiscUtils.getEmptyViewReason, shows the loading view (which hides the panel) and reloads the
 * first page.
 */
package com.baidu.education.user.my.bbs;

import android.view.View;
import android.widget.TextView;

import com.baidu.education.cache.MiscUtils;

final class SentRefreshClickListener implements View.OnClickListener {

    final TextView textView;

    final SentBBsFragment fragment;

    SentRefreshClickListener(SentBBsFragment fragment, TextView textView) {

        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {

        this.textView.setText(MiscUtils.getEmptyViewReason());

        this.fragment.showLoading();

        this.fragment.reloadData();
    }

}
