/*
 * Backs the list of a visited user's discussions: the activity pushes MyDiscussion lists into
 * updateData, which replaces or appends them and then asks the list to redraw, and getView fills
 * one row per position. Rows are inflated once from listitem_bbs_send, with their subviews cached
 * in a ViewHolder stored as the row's tag, and later binds reuse that holder. Flag icons and the
 * verified badge are reset on every bind, because a reused row still shows the state of the item
 * it held before.
 */
package com.baidu.education.user.visitor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.ImageManager;
import com.baidu.education.cache.MiscUtils;
import com.baidu.education.user.visitor.data.visitorinfo.MyDiscussion;

import java.util.ArrayList;
import java.util.List;

final class DiscussionAdapter extends BaseAdapter {
    /**
     * The owning activity, used for its layout inflater and resources when building rows.
     */
    final VisitUserDetailActivity activity;

    DiscussionAdapter(VisitUserDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Only updateData changes this list; getView and getItem read it by position.
     */
    private List<MyDiscussion> discussions = new ArrayList<MyDiscussion>();

    // loadMode 0 替换列表, 1 追加到列表
    public final void updateData(List<MyDiscussion> list, int loadMode) {
        // A null list leaves the data and the view untouched, with no redraw. With 10 items held
        // and 10 new ones, loadMode 1 gives 20 and loadMode 0 gives the 10 new ones. Any other
        // loadMode changes nothing but still triggers a redraw.
        if (list != null) {
            if (loadMode == 0) {
                discussions.clear();
                discussions.addAll(list);
            } else if (loadMode == 1) {
                discussions.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return discussions.size();
    }

    @Override
    public final Object getItem(int i) {
        // Positions at or past the end return null instead of throwing, and
        // DiscussionItemClickListener checks for that null before opening anything.
        return discussions.size() > 0 && i < discussions.size() ? discussions.get(i) : null;
    }

    @Override
    public final long getItemId(int i) {
        // The row position doubles as its id, since the items carry no id used here.
        return i;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;

        // A null convertView means there is no row to recycle, so one is inflated and its subviews
        // are looked up once; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = activity.getLayoutInflater().inflate(R.layout.listitem_bbs_send, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.textview_listitem_bbs_send_title);
            holder.bestView = (ImageView) convertView.findViewById(R.id.imgview_listitem_bbs_send_best);
            holder.hasImgView = (ImageView) convertView.findViewById(R.id.imgview_listitem_bbs_send_hasImg);
            holder.avatarView = (NetworkImageView) convertView.findViewById(R.id.imgview_listitem_bbs_send_headphoto);
            holder.contentView = (TextView) convertView.findViewById(R.id.textview_listitem_bbs_send_bbsContent);
            holder.hasAttachmentView = (ImageView) convertView.findViewById(R.id.imgview_listitem_bbs_send_hasAttachment);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.textview_listitem_bbs_send_nickname);
            holder.timeView = (TextView) convertView.findViewById(R.id.textview_listitem_bbs_send_time);
            holder.cmtNumView = (TextView) convertView.findViewById(R.id.textview_listitem_bbs_send_cmtNum);
            holder.flagView = (TextView) convertView.findViewById(R.id.textview_listitem_bbs_send_flag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyDiscussion discussion = discussions.get(i);

        holder.titleView.setText(discussion.getTitle() != null ? discussion.getTitle() : "");
        List<Integer> flag = discussion.getFlag();
        // Hide all four indicators first, then show only those named in the flag list. A code
        // outside 1 to 4 is ignored, and a repeated code just makes the same view visible again.
        holder.bestView.setVisibility(View.GONE);
        holder.hasImgView.setVisibility(View.GONE);
        holder.hasAttachmentView.setVisibility(View.GONE);
        holder.flagView.setVisibility(View.GONE);

        // 1 精华, 2 有图片, 3 有附件, 4 标记
        for (int j = 0; j < flag.size(); j++) {
            switch (flag.get(j)) {
                case 1:
                    holder.bestView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.hasImgView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.hasAttachmentView.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    holder.flagView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        holder.contentView.setText(discussion.getSummary() != null ? discussion.getSummary() : "");

        ImageManager.getInstance().displayAvatar(holder.avatarView, discussion.getAvatarImageUrl());

        holder.nicknameView.setText(discussion.getNickname() != null ? discussion.getNickname() : "");

        // A null verified value counts as not verified.
        if (discussion.getIsVerified() != null && discussion.getIsVerified()) {
            holder.nicknameView.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, activity.getResources().getDrawable(R.drawable.vip_small), null);
            holder.nicknameView.setCompoundDrawablePadding(12);
        } else {
            // Clear the badge explicitly so that a recycled row from a verified user does not keep
            // it.
            holder.nicknameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // A create time of zero shows no time instead of a relative one.
        holder.timeView.setText(discussion.getCreateTs() > 0
                ? MiscUtils.formatTimeAgo(discussion.getCreateTs().longValue()) : "");
        // Concatenating with an empty string turns the reply count into text, because a bare int
        // passed to setText is taken as a string resource id.
        holder.cmtNumView.setText("" + discussion.getResponseCount());

        return convertView;
    }
}
