/*
 * Holds the collected attachments of CollectListFragment and binds them to list rows. The avatar
 * and source views are tagged with the row position so AttachmentAvatarClickListener and
 * AttachmentItemClickListener can map a tap back to its entry. updateItems, the selection field
 * and removeSelectedItem follow the same replace-or-append and select-then-remove pattern as
 * CollectBBSAdapter.
 */
package com.baidu.education.user.my.collect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.ImageManager;
import com.baidu.education.cache.MiscUtils;
import com.baidu.education.user.my.data.collectfile.List;

import java.util.ArrayList;

/**
 * CollectFileAdapter：我的收藏关联的教学附件列表Adapter
 */
final class CollectFileAdapter extends BaseAdapter {
    final CollectListFragment fragment;
    ArrayList<List> items = new ArrayList<List>();
    /**
     * -1 means nothing is selected; removeSelectedItem returns it to -1.
     */
    private int selectedPosition = -1;

    CollectFileAdapter(final CollectListFragment fragment) {
        this.fragment = fragment;
    }

    public final void removeSelectedItem() {
        // Out-of-range selections, including the initial -1, are ignored.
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
     * mode 0 clears before adding and mode 1 appends; any other mode only triggers a redraw.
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
        // Returns null past the end instead of throwing.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        AttachmentViewHolder holder = null;
        // Views are looked up only when a row is first inflated; recycled rows return their cached
        // holder from the tag.
        if (convertView == null) {
            holder = new AttachmentViewHolder(this);
            convertView = fragment.inflater.inflate(R.layout.listitem_mycollection_attachment, null);
            holder.icon = (NetworkImageView) convertView.findViewById(R.id.imgview_mycollection_icon);
            holder.title = (TextView) convertView.findViewById(R.id.textview_mycollection_title);
            holder.headPhoto = (NetworkImageView) convertView.findViewById(R.id.imgview_mycollection_headphoto);
            holder.nickname = (TextView) convertView.findViewById(R.id.textview_mycollection_nickname);
            holder.time = (TextView) convertView.findViewById(R.id.textview_mycollection_time);
            holder.collectCount = (TextView) convertView.findViewById(R.id.textview_mycollection_collectNum);
            holder.from = (TextView) convertView.findViewById(R.id.textview_mycollection_from);
            holder.fromTag = convertView.findViewById(R.id.textview_mycollection_fromtag);
            convertView.setTag(holder);
        } else {
            holder = (AttachmentViewHolder) convertView.getTag();
        }
        // get throws for a position at or past the list size, but the list view only asks for
        // positions below getCount.
        final List item = items.get(position);
        ImageManager.getInstance().displayImage(R.drawable.circle_brife_iv, holder.icon, item.getImageUrl());
        holder.title.setText(item.getTitle() != null ? item.getTitle() : "");
        ImageManager.getInstance().displayAvatar(holder.headPhoto, item.getAvartarImageUrl());
        // AttachmentAvatarClickListener parses this position tag, and each bind attaches a fresh
        // listener.
        holder.headPhoto.setTag(Integer.valueOf(position));
        holder.headPhoto.setOnClickListener(new AttachmentAvatarClickListener(this));
        holder.nickname.setText(item.getNickname() != null ? item.getNickname() : "");
        // The else branch clears the badge so a recycled row does not keep one left by a verified
        // author.
        if (item.getIsVerified() != null && item.getIsVerified()) {
            holder.nickname.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    fragment.getResources().getDrawable(R.drawable.vip_small), null);
            holder.nickname.setCompoundDrawablePadding(12);
        } else {
            holder.nickname.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        holder.time.setText(item.getCreateTs() != null ? MiscUtils.formatTimeAgo(item.getCreateTs()) : "");
        // A null count shows as blank rather than the text null that string concatenation would
        // produce.
        holder.collectCount.setText(item.getFavCount() != null ? "" + item.getFavCount() : "");
        holder.from.setText(item.getDiscussionTitle() != null ? item.getDiscussionTitle() : "");
        // Both the source title and its tag carry the row position and share the holder's
        // listener, so either one opens the source discussion.
        holder.from.setTag(Integer.valueOf(position));
        holder.fromTag.setTag(Integer.valueOf(position));
        holder.fromTag.setOnClickListener(holder.itemClickListener);
        holder.from.setOnClickListener(holder.itemClickListener);
        return convertView;
    }
}
