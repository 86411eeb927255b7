/*
 * Handles the confirm button of the delete dialog: it closes the dialog, then asks the fragment to
 * delete the adapter's selected post by its discussion ID.
 */
package com.baidu.education.user.my.bbs;

import com.baidu.education.user.my.data.getsendbbs.List;
import com.baidu.education.widget.dialog.DialogConfirmListener;

final class BbsConfirmListener implements DialogConfirmListener {
    final SentBBsFragment fragment;
    BbsConfirmListener(SentBBsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm()
    {
        fragment.dialog.dismiss();
        List item = fragment.adapter.getSelectedItem();
        // Nothing is deleted when no row is selected or the item has no discussion ID.
        if(item != null && item.getDiscussionId() != null)
        {
            int ids[] = new int[1];
            ids[0] = item.getDiscussionId().intValue();
            fragment.deleteReplies(ids);
        }
    }
}
