/*
 * Keeps the five views of one group row, found once when the row is inflated and stored as its tag
 * for reuse.
 */
package com.baidu.education.user.my.group;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class ViewHolder {
    TextView title;
    TextView discussionNum;
    TextView joinNum;
    NetworkImageView avatar;
    TextView hasJoin;
    final MyGroupAdapter adapter;

    ViewHolder(MyGroupAdapter adapter) {
        this.adapter = adapter;
    }
}
