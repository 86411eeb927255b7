/*
 * Fills one page of the circle grid with exactly pageSize cells (six by default). The first cells
 * show the page's groups, the cell right after them is an add cell, and any remaining cells are
 * blank placeholders. The owning CircleGridPagerAdapter supplies the inflater, the page size and
 * the navigator that the cell click listeners use.
 */
package com.baidu.education.circle.homepage;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.ImageManager;
import com.baidu.education.EducationApplication;
import com.baidu.education.circle.data.homepage.MyGroupList;

import java.util.ArrayList;

final class CircleGridItemAdapter extends BaseAdapter {
	final CircleGridPagerAdapter owner;

	CircleGridItemAdapter(CircleGridPagerAdapter pagerAdapter) {
		owner = pagerAdapter;
	}

	/**
	 * This page's slice of groups, set by the pager adapter; passing null to setGroups keeps the
	 * current list.
	 */
	private ArrayList<MyGroupList> groups = new ArrayList<MyGroupList>();

	public final void setGroups(ArrayList<MyGroupList> groups) {
		if (groups != null) {
			this.groups = groups;
		}
	}

	@Override
	public final int getCount() {
		// Fixed at the page size rather than the group count, so short pages still lay out a full
		// grid.
		return owner.pageSize;
	}

	@Override
	public final Object getItem(int position) {
		// Positions past the groups, which are the add cell and the blanks, have no item and
		// return null.
		if (groups.size() > position) {
			return groups.get(position);
		} else {
			return null;
		}
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 返回默认添加一个没有赋值的组信息，是技术上的功能需要
	 */
	@Override
	public final View getView(int position, View contentView, ViewGroup parent) {
		View view = contentView;
		if (view == null) {
			// Views are recycled, so each branch below resets the image visibility, both texts and
			// the click listener.
			view = owner.inflater.inflate(R.layout.homepage_circle_brief, null);
		}

		if (groups.size() > position) {
			final MyGroupList group = groups.get(position);
			NetworkImageView gImg = (NetworkImageView) view.findViewById(R.id.circle_image);
			gImg.setVisibility(View.VISIBLE);
			TextView gName = (TextView) view.findViewById(R.id.circle_name);
			TextView gPost = (TextView) view.findViewById(R.id.circle_post_count);
			if (!TextUtils.isEmpty(group.getGroupAvatarImageUrl())) {
				ImageManager.getInstance().displayImage(R.drawable.circle_brife_iv, gImg, group.getGroupAvatarImageUrl());
			}
			if (!TextUtils.isEmpty(group.getGroupName())) {
				gName.setText(group.getGroupName());
			} else {
				gName.setText("佚名圈");
			}
			gPost.setText(String.format(EducationApplication.getInstance().getResources().getString(R.string.circle_count),
					group.getNewDiscussionCount()));

			view.setOnClickListener(new CircleClickListener(this, group));
		} else if (groups.size() == position) {
			NetworkImageView gImg = (NetworkImageView) view.findViewById(R.id.circle_image);
			gImg.setVisibility(View.VISIBLE);
			gImg.setDefaultImageResId(R.drawable.add_content);
			TextView gName = (TextView) view.findViewById(R.id.circle_name);
			TextView gPost = (TextView) view.findViewById(R.id.circle_post_count);
			gName.setText("添加");
			gPost.setText("");

			view.setOnClickListener(new AddGroupClickListener(this));
		} else {
			NetworkImageView gImg = (NetworkImageView) view.findViewById(R.id.circle_image);
			// INVISIBLE keeps the cell's space, so the grid keeps its shape.
			gImg.setVisibility(View.INVISIBLE);
			gImg.setDefaultImageResId(R.drawable.add_content);
			TextView gName = (TextView) view.findViewById(R.id.circle_name);
			TextView gPost = (TextView) view.findViewById(R.id.circle_post_count);
			gName.setText("");
			gPost.setText("");
			// no  listener for dummy grid
			view.setOnClickListener(null);
		}

		return view;
	}
}
