/*
 * Handles the unfollow dialog's cancel by closing the fragment's dialog and nothing else, so the
 * button and item keep their followed state.
 */
package com.baidu.education.circle.circlelist;

import com.baidu.education.widget.dialog.DialogCancelListener;

final class UnfollowCancelListener implements DialogCancelListener {
    final CircleListFragment fragment;

    UnfollowCancelListener(CircleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        fragment.dialog.dismiss();
    }
}
