/*
 * Closes the notice delete prompt without deleting; the adapter's selected position stays as
 * confirmDelete set it.
 */
package com.baidu.education.message;

import com.baidu.education.widget.dialog.DialogCancelListener;

final class DeleteCancelListener implements DialogCancelListener {
    final NoticeListFragment fragment;

    DeleteCancelListener(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        fragment.deleteDialog.dismiss();
    }
}
