/*
 * Confirms the delete prompt: closes it, then deletes the row whose position showDeleteDialog
 * stored in the adapter.
 */
package com.baidu.education.message;

import com.baidu.education.message.data.getnotice.List;
import com.baidu.education.widget.dialog.DialogConfirmListener;

final class DeleteConfirmListener2 implements DialogConfirmListener {
    final MessageFragment2 fragment;

    DeleteConfirmListener2(MessageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.dialog.dismiss();
        List selectedItem = fragment.adapter.getSelectedItem();
        // An out-of-range selection or a missing id sends nothing; otherwise a single id goes out.
        if (selectedItem != null && selectedItem.getId() != null) {
            fragment.deleteNotices(new int[] {
                selectedItem.getId()
            });
        }

    }

}
