/*
 * Caches the child views of one document row so recycled rows skip findViewById, and gives every
 * row its own DetailClickListener that reaches the adapter's context and items through this
 * holder.
 */
package com.baidu.education.circle.datum;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class DatumViewHolder {
    final DatumListAdapter adapter;
    View.OnClickListener clickListener;
    TextView titleView;
    TextView nicknameView;
    TextView timeView;
    TextView collectNumView;
    TextView fromView;
    TextView fromTagView;
    NetworkImageView iconView;
    NetworkImageView avatarView;

    DatumViewHolder(final DatumListAdapter adapter) {
        this.adapter = adapter;
        this.clickListener = new DetailClickListener(this);
    }
}
