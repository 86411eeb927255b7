/*
 * Closes the delete-confirmation dialog of the collection list when the user cancels; the selected
 * position stays set, but nothing is removed.
 */
package com.baidu.education.user.my.collect;

import com.baidu.education.widget.dialog.DialogCancelListener;

final class CancelDeleteListener implements DialogCancelListener {
    final CollectListFragment fragment;
    CancelDeleteListener(CollectListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel()
    {
    	fragment.deleteDialog.dismiss();
    }
}
