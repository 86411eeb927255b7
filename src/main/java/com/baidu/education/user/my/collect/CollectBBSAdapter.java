/*
 * Holds the collected posts shown by CollectBBSFragment and binds each one to a recycled list row.
 * The fragment feeds pages in through updateItems. Deletion uses the selection field:
 * setSelectedPosition sets it on a long press, getSelectedItem reads it on confirm, and
 * removeSelectedItem clears it. getView tags each avatar with its row position so
 * BBSAvatarClickListener can find the entry again.
 */
package com.baidu.education.user.my.collect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.ImageManager;
import com.baidu.education.cache.MiscUtils;
import com.baidu.education.user.my.data.collectbbs.List;

import java.util.ArrayList;

/**
 * CollectBBSAdapter：我的帖子收藏界面Adapter
 */
final class CollectBBSAdapter extends BaseAdapter {

    final CollectBBSFragment fragment;
    /**
     * Entries in display order; BBSAvatarClickListener reads this list directly by position.
     */
    ArrayList<List> items = new ArrayList<List>();
    /**
     * -1 stands for no selection and is restored after each removal.
     */
    private int selectedPosition = -1;

    CollectBBSAdapter(final CollectBBSFragment fragment) {
        this.fragment = fragment;
    }

    public final void removeSelectedItem() {
        // Out-of-range values, such as the initial -1 or a position past a list that has since
        // shrunk, make this a no-op.
        if (selectedPosition < items.size() && selectedPosition >= 0) {
            items.remove(selectedPosition);
            notifyDataSetChanged();
            selectedPosition = -1;
        }
    }

    public final void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * mode 0 replaces everything, as after a page-1 refresh, and mode 1 appends the next page. Any
     * other mode changes nothing but still redraws.
     */
    public final void updateItems(java.util.List<List> array, int mode) {
        if (mode == 0) {
            items.clear();
            items.addAll(array);
        } else if (mode == 1) {
            items.addAll(array);
        }
        notifyDataSetChanged();
    }

    public final List getSelectedItem() {
        List item = null;
        if (selectedPosition < items.size() && selectedPosition >= 0) {
            item = items.get(selectedPosition);
        }
        return item;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(final int position) {
        // Gives null past the end, which the item click listener filters out with its instanceof
        // test.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        BBSViewHolder holder = null;
        // Only a newly inflated row runs the findViewById lookups. Its holder is stored as the
        // view tag and reused when the row is recycled.
        if (convertView == null) {
            holder = new BBSViewHolder(this);
            convertView = fragment.inflater.inflate(R.layout.listitem_bbs_send, null);
            holder.title = (TextView) convertView.findViewById(R.id.textview_listitem_bbs_send_title);
            holder.bestIcon = (ImageView) convertView.findViewById(R.id.imgview_listitem_bbs_send_best);
            holder.imageIcon = (ImageView) convertView.findViewById(R.id.imgview_listitem_bbs_send_hasImg);
            holder.headPhoto = (NetworkImageView) convertView.findViewById(R.id.imgview_listitem_bbs_send_headphoto);
            holder.summary = (TextView) convertView.findViewById(R.id.textview_listitem_bbs_send_bbsContent);
            holder.attachmentIcon = (ImageView) convertView.findViewById(R.id.imgview_listitem_bbs_send_hasAttachment);
            holder.nickname = (TextView) convertView.findViewById(R.id.textview_listitem_bbs_send_nickname);
            holder.time = (TextView) convertView.findViewById(R.id.textview_listitem_bbs_send_time);
            holder.replyCount = (TextView) convertView.findViewById(R.id.textview_listitem_bbs_send_cmtNum);
            holder.flagView = (TextView) convertView.findViewById(R.id.textview_listitem_bbs_send_flag);
            convertView.setTag(holder);
        } else {
            holder = (BBSViewHolder) convertView.getTag();
        }

        List item = items.get(position);

        holder.title.setText(item.getTitle() != null ? item.getTitle() : "");
        java.util.List<Integer> flag = item.getFlag();
        // Markers are reset before the flags are applied because a recycled row may still show the
        // markers of its previous entry.
        holder.bestIcon.setVisibility(View.GONE);
        holder.imageIcon.setVisibility(View.GONE);
        holder.attachmentIcon.setVisibility(View.GONE);
        holder.flagView.setVisibility(View.GONE);
        // Each flag value switches one marker on: 1 the best icon, 2 the image icon, 3 the
        // attachment icon, 4 the flag text, and other values are ignored. For example, flags [1,
        // 3] show only the best and attachment icons.
        for (int i = 0; i < flag.size(); i++) {
            switch (flag.get(i)) {
                case 1:
                    holder.bestIcon.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.imageIcon.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.attachmentIcon.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    holder.flagView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;

            }
        }
        holder.summary.setText(item.getSummary() != null ? item.getSummary() : "");
        ImageManager.getInstance().displayAvatar(holder.headPhoto, item.getAvartarImageUrl());
        // BBSAvatarClickListener parses this tag to find the row; a new listener is attached on
        // every bind.
        holder.headPhoto.setTag(Integer.valueOf(position));
        holder.headPhoto.setOnClickListener(new BBSAvatarClickListener(this));
        holder.nickname.setText(item.getNickname() != null ? item.getNickname() : "");
        // A null verification value counts as unverified, and the else branch clears any badge a
        // recycled row still carries.
        if (item.getIsVerified() != null && item.getIsVerified()) {
            holder.nickname.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    fragment.getResources().getDrawable(R.drawable.vip_small), null);
            holder.nickname.setCompoundDrawablePadding(12);
        } else {
            holder.nickname.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // Null timestamps and reply counts show as blank text.
        holder.time.setText(item.getCreateTs() != null
                ? MiscUtils.formatTimeAgo(Long.valueOf(item.getCreateTs().longValue())) : "");
        holder.replyCount.setText(item.getResponseCount() != null ? "" + item.getResponseCount() : "");
        return convertView;
    }
}
