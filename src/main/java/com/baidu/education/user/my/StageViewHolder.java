/*
 * Caches the name text view and flag image view of one stage or grade row so they are looked up
 * once per view.
 */
package com.baidu.education.user.my;

import android.widget.ImageView;
import android.widget.TextView;

final class StageViewHolder {
    StageViewHolder(StageAdapter adapter) {
        this.adapter = adapter;
    }

    TextView nameView;

    ImageView flagView;

    final StageAdapter adapter;
}
