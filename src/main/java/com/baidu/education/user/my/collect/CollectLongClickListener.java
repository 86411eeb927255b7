package com.baidu.education.user.my.collect;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press opens the delete prompt for that row; returning true consumes the event.
 */
final class CollectLongClickListener implements AdapterView.OnItemLongClickListener {
    final CollectListFragment fragment;
    CollectLongClickListener(CollectListFragment collectlistfragment)
    {
        fragment = collectlistfragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        fragment.confirmDelete(i);
        return true;
    }
}
