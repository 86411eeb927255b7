/*
 * Removes the picture at the button's tag position from the activity's imageItems, lets
 * ensureEmptySlot restore an empty slot, then gives the updated list to the adapter to redraw.
 */
package com.baidu.education.circle.bbs;

import android.view.View;

final class RemovePicClickListener implements View.OnClickListener {
    final PicAdapter adapter;

    RemovePicClickListener(PicAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View arg0) {

        int position = Integer.parseInt(arg0.getTag().toString());
        // remove is called with an int, so ArrayList removes by index, not by value.
        adapter.activity.imageItems.remove(position);
        adapter.activity.ensureEmptySlot();
        adapter.activity.imageAdapter.setItems(adapter.activity.imageItems);
    }
}
