/*
 * Backs the system-message list: holds the loaded notices, replaces or appends pages handed in by
 * MessageFragment2, and tracks one selected row for deletion. showDeleteDialog sets the selection,
 * DeleteConfirmListener2 reads it and deleteNotices removes it, while getView binds each notice
 * into a recycled row.
 */
package com.baidu.education.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.chunmiao.R;
import com.baidu.education.cache.MiscUtils;
import com.baidu.education.message.data.getnotice.List;

import java.util.ArrayList;

final class MessageCenterAdapter extends BaseAdapter {
	final MessageFragment2 fragment;

	/**
	 * -1 means no row is selected; getSelectedItem and removeSelectedItem act only on a value from
	 * 0 to size-1, so with 3 rows a value of 3 gives null.
	 */
	private int selectedPosition = -1;

	private ArrayList<List> items = new ArrayList<List>();

	MessageCenterAdapter(MessageFragment2 fragment) {
		this.fragment = fragment;
	}

	public void removeSelectedItem() {
		if (selectedPosition < items.size() && selectedPosition >= 0) {
			items.remove(selectedPosition);
			notifyDataSetChanged();
			// Resetting after removal keeps a later call from deleting the row that shifted into
			// this position.
			selectedPosition = -1;
		}

	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	/**
	 * loadtype 0 replaces all rows (first page) and 1 appends (next page); any other value changes
	 * nothing but still redraws, and a null list is ignored.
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

	public List getLastItem() {
		if (items.size() > 0) {
			return items.get(items.size() - 1);
		} else {
			return null;
		}

	}

	public List getSelectedItem() {
		if (selectedPosition < items.size() && selectedPosition >= 0) {
			return items.get(selectedPosition);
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
		// A position past the end yields null instead of throwing.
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
		MessageCenterViewHolder holder;
		// New rows are inflated once and cache their child views in a holder stored as the view's
		// tag; recycled rows reuse that holder.
		if (convertView == null) {
			convertView = fragment.inflater
					.inflate(R.layout.listitem_message_center, null);
			holder = new MessageCenterViewHolder(this);
			holder.fromView = ((TextView) convertView
					.findViewById(R.id.textview_message_center_from));
			holder.summaryView = ((TextView) convertView
					.findViewById(R.id.textview_message_center_text));
			holder.timeView = ((TextView) convertView
					.findViewById(R.id.textview_message_center_time));
			holder.avatarView = ((NetworkImageView) convertView
					.findViewById(R.id.imgview_message_center_headphoto));
			holder.newFlagView = ((ImageView) convertView
					.findViewById(R.id.imgview_message_center_newFlag));
		} else {
			holder = (MessageCenterViewHolder) convertView.getTag();
		}

		List entity = items.get(position);
		holder.summaryView.setText(entity.getSummary());
		holder.timeView
				.setText(entity.getCreateTs() != null ? MiscUtils
						.formatTimeAgo(entity.getCreateTs().longValue())
						: "");
		// A null or empty title falls back to a fixed sender label.
		holder.fromView.setText((entity.getTitle() == null)
				|| (entity.getTitle().length() == 0) ? "系统消息" : entity
				.getTitle());
		// The avatar always gets the default drawable as its background; no image URL is loaded
		// here.
		holder.avatarView.setBackgroundResource(R.drawable.default_message);
		holder.newFlagView.setVisibility(entity.getIsRead() ? View.GONE
				: View.VISIBLE);
		convertView.setTag(holder);
		return convertView;
	}

}
