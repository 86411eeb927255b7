/*
 * Routes a long press on a collection row to the fragment's delete prompt and returns true to
 * consume the event.
 */
package com.baidu.education.user.my.collect;

import android.view.View;
import android.widget.AdapterView;

final class CollectLongClickListener implements AdapterView.OnItemLongClickListener {
    final CollectListFragment fragment;
    CollectLongClickListener(CollectListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id)
    {
        fragment.confirmDelete(position);
        return true;
    }
}
