/*
 * Starts the delete confirmation for the long-pressed row and returns true, so the press counts as
 * consumed and no ordinary click follows.
 */
package com.baidu.education.message;

import android.view.View;
import android.widget.AdapterView;

final class NoticeItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final NoticeListFragment fragment;

    NoticeItemLongClickListener(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.confirmDelete(position);
        return true;
    }
}
