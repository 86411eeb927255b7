/*
 * Backs the personal-message list in NoticeListFragment: keeps the loaded notices, replaces or
 * appends pages, tracks one selected row, and binds each notice into a recycled row with title,
 * HTML-formatted summary, relative time, nickname, verified badge and avatar. Avatar taps go to
 * MyMessageItemClickListener, which reads the row position from the avatar's tag and uses the
 * items list directly.
 */
package com.baidu.education.message;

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
import com.baidu.education.message.data.getnotice.List;

import java.util.ArrayList;

final class MyMessageAdapter extends BaseAdapter {

    final NoticeListFragment host;

    /**
     * -1 means nothing is selected; reads and removals act only on values from 0 to size-1.
     */
    private int selectedPosition = -1;

    /**
     * Package-visible because MyMessageItemClickListener marks entries read through it.
     */
    ArrayList<List> items = new ArrayList<List>();

    MyMessageAdapter(NoticeListFragment host) {
        this.host = host;
    }

    public void removeSelectedItem() {
        if (selectedPosition < items.size() && selectedPosition >= 0) {
            items.remove(selectedPosition);
            notifyDataSetChanged();
            // Cleared after removal so that a repeated call does not delete the row that moved
            // into this slot.
            selectedPosition = -1;
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * loadtype 0 replaces the rows and 1 appends them; other values change nothing but still
     * redraw, and a null list is ignored.
     */
    public void updateItems(java.util.List<List> dummyItems, int loadtype) {
        if (dummyItems != null) {
            if (loadtype == 0) {
                items.clear();
                items.addAll(dummyItems);
            } else if (loadtype == 1) {
                items.addAll(dummyItems);
            }
            notifyDataSetChanged();
        }
    }

    public List getSelectedItem() {
        if (selectedPosition < items.size() && selectedPosition >= 0) {
            return items.get(selectedPosition);
        } else {
            return null;
        }
    }

    public List getLastItem() {
        if (items.size() > 0) {
            return items.get(items.size() - 1);
        } else {
            return null;
        }

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null; getItemId simply returns the position.
        if (position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyMessageViewHolder holder;
        // Views are found once per inflated row and cached in a holder kept as the row's tag.
        if (convertView == null) {
            convertView = host.inflater.inflate(R.layout.listitem_mymessage_center, null);
            holder = new MyMessageViewHolder(this);
            holder.nicknameView = ((TextView) convertView
                    .findViewById(R.id.textview_message_center_nicknme));
            holder.textView = ((TextView) convertView.findViewById(R.id.textview_message_center_text));
            holder.timeView = ((TextView) convertView.findViewById(R.id.textview_message_center_time));
            holder.fromView = ((TextView) convertView.findViewById(R.id.textview_message_center_from));
            holder.avatarView = ((NetworkImageView) convertView
                    .findViewById(R.id.imgview_message_center_headphoto));
            holder.newFlagView = ((ImageView) convertView.findViewById(R.id.imgview_message_center_newFlag));
        } else {
            holder = (MyMessageViewHolder) convertView.getTag();
        }

        List entity = items.get(position);
        holder.fromView.setText(entity.getTitle());
        holder.textView.setText(HtmlUtil.format(entity.getSummary()));
        holder.timeView.setText(entity.getCreateTs() != null ? MiscUtils.formatTimeAgo(entity
                .getCreateTs().longValue()) : "");
        holder.nicknameView.setText(entity.getNickname());

        // A null verified flag counts as not verified.
        if (entity.getIsVerified() != null && entity.getIsVerified()) {
            holder.nicknameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    host.getResources().getDrawable(R.drawable.vip_small), null);
            // Puts 12 pixels between the nickname and the badge.
            holder.nicknameView.setCompoundDrawablePadding(12);

        } else {
            // Clearing is needed because a recycled row may still carry the badge from an earlier
            // binding.
            holder.nicknameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }

        ImageManager.getInstance().displayAvatar(holder.avatarView,
                entity.getAvatarUrl());
        // The stored position is how the shared listener knows which row's avatar was tapped; a
        // new listener is set on each bind.
        holder.avatarView.setTag(position);
        holder.avatarView.setOnClickListener(new MyMessageItemClickListener(this));

        System.out.println("=======================entity.getIsRead() = " + entity.getIsRead());
        holder.newFlagView.setVisibility(View.GONE);
        // The new-flag shows only for unread notices.
        holder.newFlagView.setVisibility(entity.getIsRead() ? View.GONE
                : View.VISIBLE);

        convertView.setTag(holder);
        return convertView;
    }

}
