/*
 * Cancel button of the reply delete prompt: dismisses the fragment's current dialog and sends no
 * request.
 */
package com.baidu.education.user.my.bbs;

import com.baidu.education.widget.dialog.DialogCancelListener;

final class ReplyDialogCancelListener implements DialogCancelListener {

    final ReplyBBsFragment fragment;

    ReplyDialogCancelListener(ReplyBBsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {

        this.fragment.dialog.dismiss();

    }

}
