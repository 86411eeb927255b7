/*
 * Caches one list row's child views so BbsListAdapter.getView finds them once per inflated row and
 * reuses them when the row is recycled.
 */
package com.baidu.education.circle.bbs;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class ViewHolder {
  ViewHolder(BbsListAdapter adapter) {
    this.adapter = adapter;
  }
  ImageView bestIcon;
  ImageView hasImgIcon;
  ImageView attachmentIcon;
  TextView flagLabel;
  TextView title;
  TextView summary;
  NetworkImageView avatar;
  TextView nickname;
  TextView time;
  TextView commentCount;
  final BbsListAdapter adapter;
}
