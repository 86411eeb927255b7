/*
 * Binds the circle's discussion posts to list rows. addItems fills the list, and the fragment's
 * loadMode decides whether it replaces or appends. getLastItem supplies the last post, whose reply
 * time the fragment sends as the paging cursor.
 */
package com.baidu.education.circle.bbs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.chunmiao.R;
import com.baidu.commonproject.util.HtmlUtil;
import com.baidu.commonproject.base.ImageManager;
import com.baidu.education.cache.MiscUtils;

import java.util.ArrayList;

final class BbsListAdapter extends BaseAdapter {
  final CircleBbsFragment2 fragment;
  /**
   * Backing list, also read directly by AvatarClickListener; replaced on refresh and appended on
   * load-more.
   */
  ArrayList<com.baidu.education.circle.bbs.data.circledetail.List> items = 
          new ArrayList<com.baidu.education.circle.bbs.data.circledetail.List>();

  /**
   * Returns null when empty, which makes onLoadMore send an empty ts cursor.
   */
  public final com.baidu.education.circle.bbs.data.circledetail.List getLastItem() {
    return (((items.size() > 0)) ? ((items.get(items
        .size() - 1))) : (null));
  }

  /**
   * loadMode 0 (refresh) replaces everything whatever pageNo is; otherwise items are appended only
   * when pageNo is 1, the value the fragment passes once the adapter exists. Example: 20 posts
   * shown, load-more returns 10, loadMode 1 and pageNo 1 give 30 posts.
   */
  public final void addItems(java.util.List<com.baidu.education.circle.bbs.data.circledetail.List> pListItems,
      int pageNo) {
    if (fragment.loadMode == 0) {
      items.clear();
      items.addAll(pListItems);
    } else if (pageNo == 1) {
      items.addAll(pListItems);
    }
    notifyDataSetChanged();
  }

  public BbsListAdapter(CircleBbsFragment2 fragment) {
    this.fragment = fragment;
  }

  public final int getCount() {
    return items.size();
  }

  public final Object getItem(int index) {
    // An index at or past the end gives null instead of throwing.
    return (((items.size() > 0) && index < items.size()) ? items.get(index) : null);
  }

  public final long getItemId(int index) {
    return index;
  }

  public final View getView(int pos, View convertView, ViewGroup parent) {
    View listRow = null;
    ViewHolder viewHolder = null;
    // Rows are recycled: a new row is inflated with its views cached in a ViewHolder, and the
    // holder is stored as the row tag at the end of binding.
    if (convertView == null) {
      viewHolder = new ViewHolder(this);
      listRow = fragment.inflater.inflate(R.layout.listitem_bbs_send, null);
      viewHolder.bestIcon = (ImageView) listRow.findViewById(R.id.imgview_listitem_bbs_send_best);
      viewHolder.hasImgIcon = (ImageView) listRow.findViewById(R.id.imgview_listitem_bbs_send_hasImg);
      viewHolder.attachmentIcon = (ImageView) listRow
          .findViewById(R.id.imgview_listitem_bbs_send_hasAttachment);
      viewHolder.flagLabel = (TextView) listRow.findViewById(R.id.textview_listitem_bbs_send_flag);
      viewHolder.title = (TextView) listRow.findViewById(R.id.textview_listitem_bbs_send_title);
      viewHolder.summary = (TextView) listRow.findViewById(R.id.textview_listitem_bbs_send_bbsContent);
      viewHolder.avatar = (NetworkImageView) listRow.findViewById(R.id.imgview_listitem_bbs_send_headphoto);
      viewHolder.time = (TextView) listRow.findViewById(R.id.textview_listitem_bbs_send_time);
      viewHolder.commentCount = (TextView) listRow.findViewById(R.id.textview_listitem_bbs_send_cmtNum);
      viewHolder.nickname = (TextView) listRow.findViewById(R.id.textview_listitem_bbs_send_nickname);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
      listRow = convertView;
    }
    com.baidu.education.circle.bbs.data.circledetail.List item = items.get(pos);
    viewHolder.title.setText(item.getTitle() == null ? "" : item.getTitle());
    java.util.List<Integer> flags = item.getFlag();
    // All four markers are hidden first so a recycled row keeps no icons from the post it showed
    // before; the loop then reveals one view per known flag code and ignores other codes.
    viewHolder.bestIcon.setVisibility(View.GONE);
    viewHolder.hasImgIcon.setVisibility(View.GONE);
    viewHolder.attachmentIcon.setVisibility(View.GONE);
    viewHolder.flagLabel.setVisibility(View.GONE);
    for (int i = 0; i < flags.size(); i++) {
      switch (flags.get(i)) {
      case 1:// 精华
        viewHolder.bestIcon.setVisibility(View.VISIBLE);
        break;
      case 2:
        viewHolder.hasImgIcon.setVisibility(View.VISIBLE);
        break;
      case 3:
        viewHolder.attachmentIcon.setVisibility(View.VISIBLE);
        break;
      case 4:
        viewHolder.flagLabel.setVisibility(View.VISIBLE);
        break;
      default:
        break;
      }
    }
    // The summary holds HTML and is stripped to plain text for the row.
    viewHolder.summary.setText(item.getSummary() == null ? "" : HtmlUtil.toPlainText(item.getSummary()));
    ImageManager.getInstance().displayAvatar(viewHolder.avatar, item.getAvatarImageUrl());
    // The position tag is set again on every bind because recycled avatars move between posts.
    viewHolder.avatar.setTag(pos);
    viewHolder.avatar.setOnClickListener(new AvatarClickListener(this));
    viewHolder.nickname.setText(item.getNickname() == null ? "" : item.getNickname());
    // A null flag counts as not verified; the else branch clears the badge because a recycled row
    // may still show it.
    if ((item.getIsVerified() != null) && item.getIsVerified()) {
      viewHolder.nickname.setCompoundDrawablesWithIntrinsicBounds(null, null, fragment.getResources()
          .getDrawable(R.drawable.vip_small), null);
      viewHolder.nickname.setCompoundDrawablePadding(12);
    } else {
      viewHolder.nickname.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
    // The time shows how long ago the last reply came, as formatted by MiscUtils.
    viewHolder.time.setText(item.getLastResponseTs() == null ? "" : MiscUtils.formatTimeAgo(Long.valueOf(item.getLastResponseTs().longValue())));
    viewHolder.commentCount.setText(item.getResponseCount() == null ? "" :item.getResponseCount()+"");
    listRow.setTag(viewHolder);
    return listRow;
  }
}
