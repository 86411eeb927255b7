/*
 * Caches a personal-message row's child views, looked up once at inflation and kept in the row's
 * tag for reuse when the row is recycled.
 */
package com.baidu.education.message;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class MyMessageViewHolder {
    TextView timeView;
    TextView textView;
    TextView nicknameView;
    TextView fromView;
    NetworkImageView avatarView;
    ImageView newFlagView;

    final MyMessageAdapter adapter;

    MyMessageViewHolder(MyMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
