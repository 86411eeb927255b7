/*
 * Keeps a reply row's three text views in the row's tag so getView skips the view lookups for
 * recycled rows.
 */
package com.baidu.education.user.my.bbs;

import android.widget.TextView;

final class ReplyViewHolder {
    final ReplyListAdapter adapter;

    TextView contentView;
    TextView timeView;
    TextView fromView;

    ReplyViewHolder(ReplyListAdapter adapter) {

        this.adapter = adapter;
    }
}
