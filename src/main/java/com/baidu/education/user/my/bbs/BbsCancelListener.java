/*
 * Closes the fragment's confirmation dialog when the user cancels, leaving the selected item and
 * the list as they were.
 */
package com.baidu.education.user.my.bbs;

import com.baidu.education.widget.dialog.DialogCancelListener;

final class BbsCancelListener implements DialogCancelListener {
    final SentBBsFragment fragment;
    BbsCancelListener(SentBBsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel()
    {
        fragment.dialog.dismiss();
    }
}
