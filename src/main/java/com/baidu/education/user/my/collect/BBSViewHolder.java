/*
 * Caches the views of one collected-post row. CollectBBSAdapter stores it as the row's tag when
 * inflating and reads it back when the row is recycled, so findViewById runs only on first
 * inflation.
 */
package com.baidu.education.user.my.collect;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * BBSViewHolder：我的帖子收藏界面Adapter.View的holder类
 */
final class BBSViewHolder {
    TextView title;
    ImageView bestIcon;
    ImageView imageIcon;
    ImageView attachmentIcon;
    TextView summary;
    NetworkImageView headPhoto;
    TextView nickname;
    TextView time;
    TextView replyCount;
    TextView flagView;

    final CollectBBSAdapter adapter;

    BBSViewHolder(final CollectBBSAdapter adapter) {
        this.adapter = adapter;
    }
}
