package com.baidu.education.user.my.bbs;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a row opens the fragment's delete prompt for that position.
 */
final class BbsItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SentBBsFragment fragment;
    BbsItemLongClickListener(SentBBsFragment sentbbsfragment)
    {
        fragment = sentbbsfragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        fragment.confirmDelete(i);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
