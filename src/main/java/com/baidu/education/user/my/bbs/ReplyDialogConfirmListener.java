/*
 * Confirm button of the reply delete prompt: dismisses the dialog, reads the row chosen by the
 * long press, and asks the fragment to delete that single reply.
 */
package com.baidu.education.user.my.bbs;

import com.baidu.education.user.my.data.getreplybbs.List;
import com.baidu.education.widget.dialog.DialogConfirmListener;

final class ReplyDialogConfirmListener implements DialogConfirmListener {

    final ReplyBBsFragment fragment;

    ReplyDialogConfirmListener(ReplyBBsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {

        fragment.dialog.dismiss();

        List item = fragment.adapter.getSelectedItem();

        // With no valid selection or no response id, no request is sent and no row is removed.
        if ( item != null && item.getResponseId() != null ) {
            int[] sendIds = new int[1];
            sendIds[0] = item.getResponseId();
            fragment.deleteReplies(sendIds);
        }
    }

}
