/*
 * Binds a list of circles to rows that show an avatar, a name, discussion and member counts, and a
 * follow button. updateItems either replaces or extends the list and then refreshes the view. Each
 * follow button carries its group id and joined state as view tags, which the listener given at
 * construction reads on click. Tapping the row itself opens the circle's detail screen.
 */
package com.baidu.education.circle.circlelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.ImageManager;
import com.baidu.education.EducationApplication;

import java.util.ArrayList;
import java.util.List;

public final class CircleListAdapter extends BaseAdapter {
    public CircleListAdapter(LayoutInflater inflater, View.OnClickListener clickListener) {
        this.inflater = inflater;
        this.clickListener = clickListener;
    }

    /**
     * loadMode 0 replaces the items and 1 appends them, so 10 items plus a second page of 10 gives
     * 20. Any other mode leaves the list unchanged but still notifies, and a null list returns
     * without notifying.
     */
    public final void updateItems(List<com.baidu.education.circle.circlelist.data.getlist.List> items_, int loadMode) {
        if (items_ == null) {
            return;
        }

        if (loadMode == 0) {
            items.clear();
            items.addAll(items_);
        } else if (loadMode == 1) {
            items.addAll(items_);
        }

        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the row position, not the group id.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_circlelist, null);
        }
        if (items.size() > position && items.get(position) != null) {
            com.baidu.education.circle.circlelist.data.getlist.List item = items.get(position);

            NetworkImageView circle_brife_iv = (NetworkImageView)convertView.findViewById(R.id.circle_iv);
            TextView title = (TextView)convertView.findViewById(R.id.title_tv);
            TextView discussion_num_tv = (TextView)convertView.findViewById(R.id.discussion_num_tv);
            TextView join_num_tv = (TextView)convertView.findViewById(R.id.join_num_tv);
            TextView has_join = (TextView)convertView.findViewById(R.id.has_join);
            // The id and joined-flag tags let the shared click listener tell which circle was
            // tapped and in which state.
            has_join.setTag(R.id.id_circle,item.getGroupId());

            // A null joined flag is shown as not followed.
            if (item.getHasJoin() != null && item.getHasJoin()) {
                has_join.setText("已关注");
                has_join.setTag(R.id.id_hasjoin,new Boolean(true));
                has_join.setTextColor(EducationApplication.getInstance().getResources().getColor(R.color.color_text_gray));
                has_join.setBackgroundResource(R.drawable.corner_rect_bg_n_gray);
            } else {
                has_join.setText("关注");
                has_join.setTag(R.id.id_hasjoin,new Boolean(false));
                has_join.setTextColor(EducationApplication.getInstance().getResources().getColor(R.color.color_text_green));
                has_join.setBackgroundResource(R.drawable.corner_rect_bg_n);
            }
            if(clickListener != null) {
                has_join.setOnClickListener(clickListener);
            }

            ImageManager.getInstance().displayImage(R.drawable.circle_brife_iv, circle_brife_iv, item.getGroupAvatarImageUrl());
            title.setText(item.getGroupName());
            String biref = item.getNewDiscussionCount() + " 讨论";
            discussion_num_tv.setText("" + biref);
            String sum_num = item.getMemberCount() + " 成员";
            join_num_tv.setText("" + sum_num);
        }

        // The listener is set again on every bind, so a recycled row opens the item it currently
        // shows.
        convertView.setOnClickListener(new CircleItemClickListener(this, position));
        return convertView;
    }

    private View.OnClickListener clickListener;

    /**
     * Package-visible so CircleItemClickListener and the fragment can read and change items
     * directly.
     */
    List<com.baidu.education.circle.circlelist.data.getlist.List> items =
            new ArrayList<com.baidu.education.circle.circlelist.data.getlist.List>();
    private LayoutInflater inflater; // transform xml to layout
}
