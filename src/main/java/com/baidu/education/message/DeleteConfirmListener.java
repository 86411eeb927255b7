/*
 * Closes the delete prompt, then deletes the row that confirmDelete selected by sending its id as
 * a one-element array; a missing selection or a row without an id is left alone.
 */
package com.baidu.education.message;

import com.baidu.education.message.data.getnotice.List;
import com.baidu.education.widget.dialog.DialogConfirmListener;

final class DeleteConfirmListener implements DialogConfirmListener {
    final NoticeListFragment fragment;

    DeleteConfirmListener(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        fragment.deleteDialog.dismiss();
        List deleteItem = fragment.adapter.getSelectedItem();
        if (deleteItem != null && deleteItem.getId() != null) {
            fragment.deleteNotices(new int[] { deleteItem.getId() });
        }
    }
}
