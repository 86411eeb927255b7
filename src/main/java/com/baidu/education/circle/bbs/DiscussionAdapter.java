/*
 * Backs the circle's discussion list: pages of rows arrive through updateItems, and getView binds
 * each row's title, summary, flag icons, avatar, nickname with verification badge, last-reply time
 * and reply count through a ViewHolder2 kept as the row's tag. The fragment supplies the inflater,
 * the resources and pageNumber, which decides whether new data replaces or extends the list. Each
 * avatar gets an AvatarClickListener2 that reads its position tag back into items, so tags and
 * items must stay in step.
 */
package com.baidu.education.circle.bbs;

import android.graphics.drawable.Drawable;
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
import com.baidu.education.circle.bbs.data.circledetail.List;

import java.util.ArrayList;

final class DiscussionAdapter extends BaseAdapter {
    final CircleBbsFragment fragment;

    public DiscussionAdapter(CircleBbsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Rows in display order; package-visible so AvatarClickListener2 can index it with a tag
     * position. Changed only by updateItems.
     */
    ArrayList<List> items = new ArrayList<>();

    /**
     * Returns the final row, or null when empty; with 3 items it returns index 2.
     */
    public final com.baidu.education.circle.bbs.data.circledetail.List getLastItem() {
        if (items.size() > 0) {
            return items.get(items.size() - 1);
        }
        return null;
    }

    /**
     * On page 0 the list is replaced whatever the action; on later pages only action 1 appends,
     * and any other action leaves items unchanged but still notifies. E.g. pageNumber 2, action 1
     * and 10 new rows grow a 20-row list to 30.
     */
    public final void updateItems(java.util.List<List> satellites, int action) {
        if (fragment.pageNumber == 0) {
            items.clear();
            items.addAll((java.util.Collection<? extends List>) satellites);
        } else if (action == 1) {
            items.addAll(satellites);
        } else {
            // no-op
        }
        notifyDataSetChanged();
    }

    public final int getCount() {
        return items.size();
    }

    /**
     * Returns null for an empty list or a position at or past the end instead of throwing;
     * DiscussionItemClickListener uses that null to skip the launch.
     */
    public final Object getItem(int position) {
        if (items.size() > 0 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    /**
     * The position doubles as the id, so ids are not stable across reloads.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        getItemViewType(position);
        ViewHolder2 viewHolder = null;
        // Only a fresh inflation looks up the child views; a recycled view reuses the holder saved
        // as its tag at the end of an earlier call.
        if (convertView == null) {
            viewHolder = new ViewHolder2(this);
            convertView = fragment.inflater.inflate(
                    R.layout.listitem_bbs_send, null);
            viewHolder.bestIcon = (ImageView) convertView
                    .findViewById(R.id.imgview_listitem_bbs_send_best);
            viewHolder.hasImageIcon = (ImageView) convertView
                    .findViewById(R.id.imgview_listitem_bbs_send_hasImg);
            viewHolder.attachmentIcon = (ImageView) convertView
                    .findViewById(R.id.imgview_listitem_bbs_send_hasAttachment);
            viewHolder.flagLabel = (TextView) convertView
                    .findViewById(R.id.textview_listitem_bbs_send_flag);
            viewHolder.title = (TextView) convertView
                    .findViewById(R.id.textview_listitem_bbs_send_title);
            viewHolder.content = (TextView) convertView
                    .findViewById(R.id.textview_listitem_bbs_send_bbsContent);
            viewHolder.avatar = (NetworkImageView) convertView
                    .findViewById(R.id.imgview_listitem_bbs_send_headphoto);
            viewHolder.time = (TextView) convertView
                    .findViewById(R.id.textview_listitem_bbs_send_time);
            viewHolder.commentCount = (TextView) convertView
                    .findViewById(R.id.textview_listitem_bbs_send_cmtNum);
            viewHolder.nickname = (TextView) convertView
                    .findViewById(R.id.textview_listitem_bbs_send_nickname);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }

        com.baidu.education.circle.bbs.data.circledetail.List item = items
                .get(position);

        viewHolder.title.setText(item.getTitle() != null ? item.getTitle() : "");
        java.util.List<Integer> flagList = item.getFlag();

        // All four indicators are hidden first because a recycled row may still show another
        // item's flags; the loop then reveals only codes found in flagList. E.g. flags [1, 3] show
        // the best and attachment icons, unknown codes are ignored, and a repeated code just sets
        // VISIBLE again.
        viewHolder.bestIcon.setVisibility(View.GONE);
        viewHolder.hasImageIcon.setVisibility(View.GONE);
        viewHolder.attachmentIcon.setVisibility(View.GONE);
        viewHolder.flagLabel.setVisibility(View.GONE);

        for (int i = 0; i < flagList.size(); i++) {
            switch (flagList.get(i).intValue()) {
                case 1:
                    viewHolder.bestIcon.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    viewHolder.hasImageIcon.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    viewHolder.attachmentIcon.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    viewHolder.flagLabel.setVisibility(View.VISIBLE);
                    break;
                default:
            }
        }
        viewHolder.content.setText(item.getSummary() != null
                ? HtmlUtil.toDisplayText(item.getSummary()) : "");
        (ImageManager.getInstance()).displayAvatar(viewHolder.avatar, item.getAvatarImageUrl());

        // The tag is rewritten on every bind because a recycled view can move to a new position,
        // and the click listener resolves the item from it.
        viewHolder.avatar.setTag(position);
        viewHolder.avatar.setOnClickListener(new AvatarClickListener2(this));
        viewHolder.nickname.setText(item.getNickname() != null ? item.getNickname() : "");
        // A null Boolean counts as not verified. The else branch clears the badge so a recycled
        // row from a verified user does not keep it; the padding of 12 is in pixels.
        if (item.getIsVerified() != null && item.getIsVerified()) {
            Drawable drawable = fragment.getResources().getDrawable(
                    R.drawable.vip_small);
            viewHolder.nickname.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            viewHolder.nickname.setCompoundDrawablePadding(12);
        } else {
            viewHolder.nickname.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        viewHolder.time.setText(item.getLastResponseTs() != null
                ? MiscUtils.formatTimeAgo(item.getLastResponseTs()) : "");
        // Concatenating with "" turns the count into decimal text, so setText shows the number
        // rather than treating an int as a resource id.
        viewHolder.commentCount.setText(item.getResponseCount() != null ? ""
                + item.getResponseCount() : "");

        convertView.setTag(viewHolder);
        return convertView;
    }
}
