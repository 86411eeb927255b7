/*
 * Handles the host-only entry in the more popup: it closes the popup, reloads the page in the mode
 * opposite to the current one, and records a stat event.
 */
package com.baidu.education.circle.bbs;

import android.view.View;

import com.baidu.education.cache.StatHelper;

final class OnlyAuthorClickListener implements View.OnClickListener {

    final BbsDetailFragment fragment;

    OnlyAuthorClickListener(BbsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.morePopup.dismiss();
        BbsDetailFragment.applyDetailMode(fragment, fragment.onlyAuthor ? 0 : 1);
        StatHelper.sendEvent("discussin_viewhost_v1");
    }
}
