package com.baidu.education.user.my.collect;

import com.baidu.education.user.my.data.collectfile.List;
import com.baidu.education.widget.dialog.DialogConfirmListener;

final class ConfirmDeleteListener implements DialogConfirmListener {
    final CollectListFragment fragment;
    ConfirmDeleteListener(CollectListFragment collectlistfragment)
    {
        fragment = collectlistfragment;
    }

    @Override
    public final void onConfirm()
    {
    	fragment.deleteDialog.dismiss();
        List list = fragment.adapter.getSelectedItem();
        // Items with no doc id are skipped, so their row stays in the list.
        if(list != null && list.getWenkuDocId() != null)
        {
            // deleteCollections takes an array; here it always holds one id.
            String as[] = new String[1];
            as[0] = list.getWenkuDocId();
            fragment.deleteCollections(as);
        }
    }
}
