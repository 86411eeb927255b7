/*
 * Parses the clicked slot's position tag into an int and asks SendBBSActivity to pick an image for
 * that slot, so the tag must be an integer.
 */
package com.baidu.education.circle.bbs;

import android.view.View;

final class PicClickListener implements View.OnClickListener {
    final PicAdapter adapter;

    PicClickListener(PicAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        int position = Integer.parseInt(v.getTag().toString());
        SendBBSActivity.pickImage(adapter.activity, position);

    }
}
