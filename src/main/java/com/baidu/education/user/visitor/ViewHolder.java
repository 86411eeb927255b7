/*
 * Caches one discussion row's subviews so that DiscussionAdapter looks them up once per inflated
 * row; the holder lives in the row's tag and is refilled on every bind.
 */
package com.baidu.education.user.visitor;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class ViewHolder {
    final DiscussionAdapter adapter;
    TextView titleView;
    ImageView bestView;
    ImageView hasImgView;
    NetworkImageView avatarView;
    TextView contentView;
    ImageView hasAttachmentView;
    TextView nicknameView;
    TextView timeView;
    TextView cmtNumView;
    TextView flagView;

    ViewHolder(DiscussionAdapter adapter) {
        this.adapter = adapter;
    }
}
