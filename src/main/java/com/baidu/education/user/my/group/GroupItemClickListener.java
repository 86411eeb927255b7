/*
 * Opens the circle detail screen for a tapped row of the group list, passing the group's id as the
 * string extra circle_id.
 */
package com.baidu.education.user.my.group;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.education.circle.bbs.CircleDetailActivity;
import com.baidu.education.user.my.data.mygroup.List;

final class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final UserGroupActivity activity;

    GroupItemClickListener(UserGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, CircleDetailActivity.class);
        List group = activity.adapter.getGroup(position);
        // A row with no group or no id starts nothing, so the tap is ignored; an id of 7 is sent
        // as "7".
        if (group != null && group.getGroupId() != null){
            intent.putExtra("circle_id", "" + group.getGroupId());
            activity.startActivity(intent);
        }
    }
}
