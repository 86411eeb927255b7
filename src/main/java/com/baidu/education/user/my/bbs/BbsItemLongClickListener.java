/*
 * Turns a long press on a list row into a delete prompt through the fragment's confirmDelete.
 */
package com.baidu.education.user.my.bbs;

import android.view.View;
import android.widget.AdapterView;

final class BbsItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SentBBsFragment fragment;
    BbsItemLongClickListener(SentBBsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id)
    {
        fragment.confirmDelete(position);
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
