/*
 * Caches one message row's child views, found once at inflation and kept in the row's tag, so
 * recycled rows skip findViewById lookups.
 */
package com.baidu.education.message;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class MessageCenterViewHolder {
	TextView timeView;
	TextView summaryView;
	TextView fromView;
	NetworkImageView avatarView;
	ImageView newFlagView;
	final MessageCenterAdapter adapter;

	MessageCenterViewHolder(MessageCenterAdapter adapter) {
		this.adapter = adapter;
	}
}
