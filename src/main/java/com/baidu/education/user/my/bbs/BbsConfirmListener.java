package com.baidu.education.user.my.bbs;

import com.baidu.education.user.my.data.getsendbbs.List;
import com.baidu.education.widget.dialog.DialogConfirmListener;

final class BbsConfirmListener implements DialogConfirmListener {
    final SentBBsFragment fragment;
    BbsConfirmListener(SentBBsFragment sentbbsfragment)
    {
        fragment = sentbbsfragment;
    }

    @Override
    public final void onConfirm()
    {
        fragment.dialog.dismiss();
        // The item comes from the position stored by confirmDelete; it is null if that position is
        // out of range.
        List list = fragment.adapter.getSelectedItem();
        if(list != null && list.getDiscussionId() != null)
        {
            // deleteReplies takes an array of ids; here it always holds exactly one.
            int ai[] = new int[1];
            ai[0] = list.getDiscussionId().intValue();
            fragment.deleteReplies(ai);
        }
    }
}
