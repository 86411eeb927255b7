/*
 * Caches one discussion row's child views so DiscussionAdapter.getView looks them up only when
 * inflating; the adapter stores it as the row view's tag and reads it back for recycled rows.
 */
package com.baidu.education.circle.bbs;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class ViewHolder2 {
    final DiscussionAdapter adapter;

    ViewHolder2(DiscussionAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * These four are shown for flag codes 1 to 4 in this order and hidden otherwise.
     */
    ImageView bestIcon;
    ImageView hasImageIcon;
    ImageView attachmentIcon;
    TextView flagLabel;
    TextView title;
    TextView content;
    NetworkImageView avatar;
    TextView nickname;
    TextView time;
    TextView commentCount;
}
