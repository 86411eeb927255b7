/*
 * Handles confirmation of the delete prompt: it dismisses the prompt, reads the row chosen by
 * confirmDelete from the adapter, and sends that row's discussion id to deleteCollects.
 */
package com.baidu.education.user.my.collect;

import com.baidu.education.user.my.data.collectbbs.List;
import com.baidu.education.widget.dialog.DialogConfirmListener;

/**
 * DeleteConfirmListener：我的收藏删除对话框确认事件监听类
 */
final class DeleteConfirmListener implements DialogConfirmListener {
    final CollectBBSFragment fragment;

    DeleteConfirmListener(final CollectBBSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        fragment.dialog.dismiss();
        List item = fragment.adapter.getSelectedItem();
        // A cleared selection or an entry without a discussion id sends nothing.
        if (item != null && item.getDiscussionId() != null) {
            int[] bbsIds = { item.getDiscussionId() };
            fragment.deleteCollects(bbsIds);
        }
    }
}
