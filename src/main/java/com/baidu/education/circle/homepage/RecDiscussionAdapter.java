/*
 * Binds the recommended discussions to list rows. Each row shows flag icons, title, HTML summary,
 * author avatar and nickname, time since the last reply and the reply count. The home fragment
 * sets the list from each successful response and registers itself as navigator. A row tap goes
 * through DiscussionClickListener to that navigator, while an avatar tap opens the author's
 * profile through DiscussionUserClickListener using the stored context.
 */
package com.baidu.education.circle.homepage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.ImageManager;
import com.baidu.commonproject.util.HtmlUtil;
import com.baidu.education.EducationApplication;
import com.baidu.education.cache.MiscUtils;
import com.baidu.education.circle.HomePageNavigator;
import com.baidu.education.circle.data.homepage.RecDiscussionList;

import java.util.ArrayList;
import java.util.List;

public final class RecDiscussionAdapter extends BaseAdapter {

	/**
	 * Used by DiscussionUserClickListener to start the profile activity.
	 */
	Context context;
	HomePageNavigator navigator;

	private List<RecDiscussionList> discussions = new ArrayList<RecDiscussionList>();

	private LayoutInflater inflater;

	public RecDiscussionAdapter(Context context, LayoutInflater inflater) {
		this.context = context;
		this.inflater = inflater;
	}

	public final void setNavigator(HomePageNavigator navigator) {
		this.navigator = navigator;
	}

	/**
	 * A null list is ignored and no redraw is requested, so the previous rows stay.
	 */
	public final void setDiscussions(List<RecDiscussionList> discussions) {
		if (discussions != null) {
			this.discussions = discussions;
			notifyDataSetChanged();
		}
	}

	@Override
	public final int getCount() {
		return discussions.size();
	}

	@Override
	public final Object getItem(int position) {
		return discussions.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Without an inflater, or for a position past the list, the given convertView is returned
		// unchanged.
		if (inflater != null) {
			if (discussions.size() > position) {
				View view = convertView;
				if (view == null && inflater != null) {
					view = inflater.inflate(R.layout.listitem_bbs_send, null);
				}

				final RecDiscussionList discussion = discussions.get(position);

				ImageView mImgViewIvBest = (ImageView) view.findViewById(R.id.imgview_listitem_bbs_send_best);
				ImageView mImgViewIvHasImg = (ImageView) view.findViewById(R.id.imgview_listitem_bbs_send_hasImg);
				ImageView mImgViewIvHasAttachment = (ImageView) view
						.findViewById(R.id.imgview_listitem_bbs_send_hasAttachment);
				TextView mTextViewTvFlag = (TextView) view.findViewById(R.id.textview_listitem_bbs_send_flag);

				// Every recycled row has all four indicators set here. A flag list containing 1,
				// 2, 3 or 4 shows the best, image, attachment and flag-text views respectively;
				// for example, [1, 3] shows only the best and attachment icons. A null or empty
				// list hides all four.
				List<Integer> flags = discussion.getFlag();

				if (flags != null && flags.size() > 0) {
					if (flags.contains(1)) {
						mImgViewIvBest.setVisibility(View.VISIBLE);
					} else {
						mImgViewIvBest.setVisibility(View.GONE);
					}
					if (flags.contains(2)) {
						mImgViewIvHasImg.setVisibility(View.VISIBLE);
					} else {
						mImgViewIvHasImg.setVisibility(View.GONE);
					}
					if (flags.contains(3)) {
						mImgViewIvHasAttachment.setVisibility(View.VISIBLE);
					} else {
						mImgViewIvHasAttachment.setVisibility(View.GONE);
					}
					if (flags.contains(4)) {
						mTextViewTvFlag.setVisibility(View.VISIBLE);
					} else {
						mTextViewTvFlag.setVisibility(View.GONE);
					}
				} else {
					mImgViewIvBest.setVisibility(View.GONE);
					mImgViewIvHasImg.setVisibility(View.GONE);
					mImgViewIvHasAttachment.setVisibility(View.GONE);
					mTextViewTvFlag.setVisibility(View.GONE);
				}

				TextView mTextViewTvTitle = (TextView) view.findViewById(R.id.textview_listitem_bbs_send_title);
				if (!TextUtils.isEmpty(discussion.getTitle())) {
					mTextViewTvTitle.setText(discussion.getTitle());
				} else {
					mTextViewTvTitle.setText("");
				}
				TextView mTextViewTvBbsContent = (TextView) view.findViewById(R.id.textview_listitem_bbs_send_bbsContent);
				if (!TextUtils.isEmpty(discussion.getSummary())) {
					// The summary is rendered from HTML as styled text. Empty values clear the
					// field so a recycled row doesn't keep old text.
					Spanned span = HtmlUtil.fromHtml(discussion.getSummary());
					mTextViewTvBbsContent.setText(span);

				} else {
					mTextViewTvBbsContent.setText("");
				}
				NetworkImageView mNetImgViewIvHeadPhoto = (NetworkImageView) view
						.findViewById(R.id.imgview_listitem_bbs_send_headphoto);
				ImageManager.getInstance().displayAvatar(mNetImgViewIvHeadPhoto, discussion.getAvatarImageUrl());
				
				mNetImgViewIvHeadPhoto.setTag(position);
				// The avatar's own listener takes its taps, so they open the author's profile
				// rather than the row's discussion.
				mNetImgViewIvHeadPhoto.setOnClickListener(new DiscussionUserClickListener(this, discussion));
				TextView mTextViewTvType = (TextView) view.findViewById(R.id.textview_listitem_bbs_send_time);
				if (discussion.getLastResponseTs() != null) {
					// MiscUtils.formatTimeAgo turns the last reply timestamp into relative text; a
					// missing timestamp leaves the field empty.
					String strAgo = MiscUtils.formatTimeAgo(discussion.getLastResponseTs().longValue());
					mTextViewTvType.setText(strAgo);
				} else {
					mTextViewTvType.setText("");
				}
				TextView mTextViewTvCmtNum = (TextView) view.findViewById(R.id.textview_listitem_bbs_send_cmtNum);
				// A null reply count is shown as 0 rather than left empty.
				if (discussion.getResponseCount() != null) {
					String strAgo = discussion.getResponseCount() + "";
					mTextViewTvCmtNum.setText(strAgo);
				} else {
					mTextViewTvCmtNum.setText("0");
				}
				TextView mTextViewTvNickname = (TextView) view.findViewById(R.id.textview_listitem_bbs_send_nickname);
				// An empty nickname is replaced by a fixed placeholder name.
				if (!TextUtils.isEmpty(discussion.getNickname())) {
					mTextViewTvNickname.setText(discussion.getNickname());
				} else {
					mTextViewTvNickname.setText("佚名");
				}

				// Verified authors get the small vip drawable to the right of the nickname, with
				// 12 px padding. For others, all compound drawables are cleared, which also
				// removes one left by a recycled row.
				if (discussion.getIsVerified()) {
					Drawable drawable = EducationApplication.getInstance().getResources().getDrawable(R.drawable.vip_small);
					mTextViewTvNickname
							.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
					mTextViewTvNickname.setCompoundDrawablePadding(12);
				} else {
					mTextViewTvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				}

				// The row listener is replaced on every bind, so a recycled row opens the
				// discussion it now shows.
				view.setOnClickListener(new DiscussionClickListener(this, discussion));
				return view;
			}
		}
		return convertView;

	}

}
