/*
 * Backs the group list with an in-memory list of group entries that the activity replaces or
 * extends page by page through updateData. Each row shows name, discussion and member counts and
 * an avatar; on the user's own list it also shows a followed label whose click, via its position
 * tag, starts the unfollow flow. selectedPosition ties that flow together: it is set when the
 * dialog opens, read when the user confirms, and cleared when the row is removed.
 */
package com.baidu.education.user.my.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.ImageManager;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.user.my.data.mygroup.List;

import java.util.ArrayList;

final class MyGroupAdapter extends BaseAdapter {
    final UserGroupActivity activity;

    public MyGroupAdapter(UserGroupActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    private ArrayList<List> groups = new ArrayList<List>();
    private Context context;
    /**
     * -1 means no row selected; getSelectedItem and removeSelected treat any index outside
     * 0..size-1 the same way.
     */
    private int selectedPosition = -1;

    public final void removeSelected(){
        // An out-of-range index is a no-op, so with 3 rows a selection of 3 or -1 removes nothing.
        if (selectedPosition >= groups.size() || selectedPosition < 0){
            return;
        }
        groups.remove(selectedPosition);
        notifyDataSetChanged();
        // Reset so a second call cannot remove the row that slid into the freed index.
        selectedPosition = -1;
    }

    public final void setSelectedPosition(int pos){
        selectedPosition = pos;
    }

    // mode 0：替换数据，1：追加数据
    public final void updateData(java.util.List<List> listData, int mode){
        // A null list changes nothing and triggers no redraw; a mode other than 0 or 1 keeps the
        // rows but still notifies.
        if (listData != null){
            if (mode == 0){
                groups.clear();
                groups.addAll(listData);
            } else if(mode == 1) {
                groups.addAll(listData);
            }
            notifyDataSetChanged();
        }
    }

    public final List getSelectedItem(){
        return ((selectedPosition < groups.size()) && (selectedPosition >= 0)) ? groups.get(selectedPosition) : null;
    }

    public final List getGroup(int position){
        return (groups != null && position < groups.size()) ? groups.get(position) : null;
    }

    @Override
    public final int getCount() {
        return groups.size();
    }

    @Override
    public final Object getItem(int position) {
        return groups.get(position);
    }

    /**
     * The row index doubles as the id, so ids shift when rows are inserted or removed.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Views are looked up once per inflated row and kept in a ViewHolder stored as the row's
        // tag, so recycled rows reuse them.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_circlelist, null);
            holder = new ViewHolder(this);

            holder.title = (TextView)convertView.findViewById(R.id.title_tv);
            holder.discussionNum = (TextView)convertView.findViewById(R.id.discussion_num_tv);
            holder.joinNum = (TextView)convertView.findViewById(R.id.join_num_tv);
            holder.avatar = (NetworkImageView)convertView.findViewById(R.id.circle_iv);
            holder.hasJoin = (TextView)convertView.findViewById(R.id.has_join);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        List group = groups.get(position);

        holder.title.setText(group.getGroupName() != null ? group.getGroupName() : "");
        // Each count gets a suffix, so a count of 12 shows as "12讨论"; a null count blanks the
        // field.
        holder.discussionNum.setText(group.getDiscussionCount() != null ? group.getDiscussionCount() + "讨论" : "");
        holder.joinNum.setText(group.getMemberCount() != null ? group.getMemberCount() + "成员" : "");

        // 判断是否是自己关注的
        if (activity.userId.equals(SessionManager.getDefaultInstance().getUid())) {
            // 自己关注的，可以取关
            holder.hasJoin.setText("已关注");
            holder.hasJoin.setTextColor(activity.getResources().getColor(R.color.color_text_gray));
            holder.hasJoin.setBackgroundResource(R.drawable.corner_rect_bg_n_gray);
            holder.hasJoin.setVisibility(View.VISIBLE);
        } else {
            holder.hasJoin.setVisibility(View.GONE);
        }

        ImageManager.getInstance().displayImage(R.drawable.circle_brife_iv, holder.avatar, group.getGroupAvatarImageUrl());

        // The row position travels in the label's tag; UnfollowClickListener parses it back to
        // know which group was tapped.
        holder.hasJoin.setTag(position);
        holder.hasJoin.setOnClickListener(new UnfollowClickListener(this));

        convertView.setTag(holder);
        return convertView;
    }


}
