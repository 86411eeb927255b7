/*
 * Backs the list of posts the user has sent: it holds the loaded items, draws each row through a
 * cached view holder, and tracks one selected position for deletion. The fragment fills the items
 * through updateItems, and a long press records a position with setSelectedPosition. The confirm
 * dialog reads that position back with getSelectedItem, and removeSelectedItem drops the row once
 * deletion is requested. A selected position of -1 means no selection; both readers check the
 * range, so a stale index yields null or does nothing.
 */
package com.baidu.education.user.my.bbs;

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
import com.baidu.education.user.my.data.getsendbbs.List;

import java.util.ArrayList;

final class BbsListAdapter extends BaseAdapter {

	BbsListAdapter(SentBBsFragment fragment)
    {
        super();
        items = new ArrayList<List>();
        // -1 marks that no row is selected.
        selectedPosition = -1;
        this.fragment = fragment;
    }

    /**
     * Removes the selected row and resets the selection to -1, so a second call does nothing until
     * a new position is set; an out-of-range position is ignored.
     */
    public final void removeSelectedItem()
    {
        if(selectedPosition < items.size() && selectedPosition >= 0)
        {
            items.remove(selectedPosition);
            notifyDataSetChanged();
            selectedPosition = -1;
        }
    }

    /**
     * There is no range check here; the position is checked only when it is read or removed.
     */
    public final void setSelectedPosition(int position)
    {
        selectedPosition = position;
    }

    // mode 0 replaces the items, mode 1 appends them
    public final void updateItems(java.util.List<List> list, int mode)
    {
        // A mode other than 0 or 1 leaves the items unchanged but still refreshes the list.
        if(mode == 0)
        {
            items.clear();
            items.addAll(list);
        } else
        if(mode == 1)
            items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns null for -1 or for an index beyond the current size, for example after a reload
     * shrank the list.
     */
    public final List getSelectedItem()
    {
        if(selectedPosition < items.size() && selectedPosition >= 0)
            return items.get(selectedPosition);
        else
            return null;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // Positions double as IDs, so an item's ID changes when rows above it are removed.
        return (long)position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup)
    {
        BbsViewHolder viewholder;
        // A new row is inflated and its views are looked up once; a recycled row reuses the holder
        // stored in its tag.
        if(view == null)
        {
			viewholder = new BbsViewHolder(this);
            view = fragment.layoutInflater.inflate(R.layout.listitem_bbs_send, null);
            viewholder.title = (TextView)view.findViewById(R.id.textview_listitem_bbs_send_title);
            viewholder.bestIcon = (ImageView)view.findViewById(R.id.imgview_listitem_bbs_send_best);
            viewholder.hasImgIcon = (ImageView)view.findViewById(R.id.imgview_listitem_bbs_send_hasImg);
            viewholder.headPhoto = (NetworkImageView)view.findViewById(R.id.imgview_listitem_bbs_send_headphoto);
            viewholder.content = (TextView)view.findViewById(R.id.textview_listitem_bbs_send_bbsContent);
            viewholder.hasAttachmentIcon = (ImageView)view.findViewById(R.id.imgview_listitem_bbs_send_hasAttachment);
            viewholder.nickname = (TextView)view.findViewById(R.id.textview_listitem_bbs_send_nickname);
            viewholder.time = (TextView)view.findViewById(R.id.textview_listitem_bbs_send_time);
            viewholder.cmtNum = (TextView)view.findViewById(R.id.textview_listitem_bbs_send_cmtNum);
            viewholder.flag = (TextView)view.findViewById(R.id.textview_listitem_bbs_send_flag);
            view.setTag(viewholder);
        } else
        {
            viewholder = (BbsViewHolder)view.getTag();
        }
        List item = items.get(position);
        String title;
        // Null text fields fall back to an empty string, so a recycled row never keeps the
        // previous item's text.
        if(item.getTitle() != null)
            title = item.getTitle();
        else
            title = "";
        viewholder.title.setText(title);
        java.util.List<Integer> flags = item.getFlag();
        // All four markers are hidden first, because a recycled row may still
        // show the previous item's markers.
        viewholder.bestIcon.setVisibility(View.GONE);
        viewholder.hasImgIcon.setVisibility(View.GONE);
        viewholder.hasAttachmentIcon.setVisibility(View.GONE);
        viewholder.flag.setVisibility(View.GONE);
		for(int k = 0; k < flags.size(); k++)
	    {
			// Each code shows one marker: 1 bestIcon, 2 hasImgIcon, 3
			// hasAttachmentIcon, 4 the flag text. Other codes are ignored, and several codes can
			// apply to one row.
			switch (flags.get(k).intValue()) {
			    default:
			        break;
			 
			    case 1:
			        viewholder.bestIcon.setVisibility(View.VISIBLE);
			        break;
			 
			    case 2:
			        viewholder.hasImgIcon.setVisibility(View.VISIBLE);
			        break;
			 
			    case 3:
			        viewholder.hasAttachmentIcon.setVisibility(View.VISIBLE);
			        break;
			 
			    case 4:
			        viewholder.flag.setVisibility(View.VISIBLE);
			        break;
			    }
	    }

        CharSequence summary;
        if(item.getSummary() != null)
            summary = HtmlUtil.toDisplayText(item.getSummary());
        else
            summary = "";
        viewholder.content.setText(summary);
        ImageManager.getInstance().displayAvatar(viewholder.headPhoto, item.getAvartarImageUrl());
        // BbsAvatarClickListener parses this position tag to find the tapped item; the tag is
        // reset on every bind, so a recycled avatar points at its new row.
        viewholder.headPhoto.setTag(Integer.valueOf(position));
        // A new listener is created on each bind; it holds only the adapter.
        viewholder.headPhoto.setOnClickListener(new BbsAvatarClickListener(this));
        String nickname;
        if(item.getNickname() != null)
            nickname = item.getNickname();
        else
            nickname = "";
        viewholder.nickname.setText(nickname);
        // A verified author gets the small VIP drawable at the right of the nickname, with 12
        // pixels of padding; otherwise all compound drawables are cleared, because rows are
        // recycled.
        if(item.getIsVerified() == null || !item.getIsVerified().booleanValue())
        {
            viewholder.nickname.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else
        {
            Drawable drawable = fragment.getResources().getDrawable(R.drawable.vip_small);
            viewholder.nickname.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            viewholder.nickname.setCompoundDrawablePadding(12);
        }
        String time;
        if(item.getCreateTs() != null)
            time = MiscUtils.formatTimeAgo(item.getCreateTs());
        else
            time = "";
        viewholder.time.setText(time);
        String commentCount;
        if(item.getResponseCount() != null)
            commentCount = (new StringBuilder()).append("").append(item.getResponseCount()).toString();
        else
            commentCount = "";
        viewholder.cmtNum.setText(commentCount);
        return view;
    }

	/**
	 * Index of the row chosen by a long press, or -1 when no row is chosen.
	 */
	private int selectedPosition;
	final SentBBsFragment fragment;
	/**
	 * Backing list that the avatar listener also indexes directly.
	 */
	ArrayList<List> items;
}
