/*
 * Turns a long press on a row into the delete prompt for that position.
 */
package com.baidu.education.message;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageFragment2 fragment;

    ItemLongClickListener(MessageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.showDeleteDialog(position);

        // Returning true consumes the press, so no item click follows it.
        return true;
    }

}
