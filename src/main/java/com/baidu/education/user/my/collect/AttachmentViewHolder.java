/*
 * Caches the views of one attachment row so CollectFileAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.baidu.education.user.my.collect;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * AttachmentViewHolder：我的收藏关联的教学附件Holder类
 */
final class AttachmentViewHolder {
    NetworkImageView icon;
    TextView title;
    NetworkImageView headPhoto;
    TextView nickname;
    TextView time;
    TextView collectCount;
    TextView from;
    View fromTag;
    View.OnClickListener itemClickListener;

    final CollectFileAdapter adapter;

    AttachmentViewHolder(final CollectFileAdapter adapter) {
        this.adapter = adapter;
        // Made once per holder and shared by the source views of every row this holder later
        // shows.
        itemClickListener = new AttachmentItemClickListener(this);
    }
}
