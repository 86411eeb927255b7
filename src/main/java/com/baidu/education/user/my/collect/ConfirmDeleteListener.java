/*
 * On confirm, closes the dialog and deletes the collection entry selected in the adapter by
 * passing its document ID to deleteCollections.
 */
package com.baidu.education.user.my.collect;

import com.baidu.education.user.my.data.collectfile.List;
import com.baidu.education.widget.dialog.DialogConfirmListener;

final class ConfirmDeleteListener implements DialogConfirmListener {
    final CollectListFragment fragment;
    ConfirmDeleteListener(CollectListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm()
    {
    	fragment.deleteDialog.dismiss();
        List item = fragment.adapter.getSelectedItem();
        // No request is made when nothing is selected or the entry has no document ID; the dialog
        // is closed either way.
        if(item != null && item.getWenkuDocId() != null)
        {
            String ids[] = new String[1];
            ids[0] = item.getWenkuDocId();
            fragment.deleteCollections(ids);
        }
    }
}
