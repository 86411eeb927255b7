/*
 * Opens the detail screen for a tapped row. It looks up the row's item in the adapter by the
 * stored position and passes the group id, as a string, under the "circle_id" extra.
 */
package com.baidu.education.circle.circlelist;

import android.content.Intent;
import android.view.View;

import com.baidu.education.EducationApplication;
import com.baidu.education.circle.bbs.CircleDetailActivity;

final class CircleItemClickListener implements View.OnClickListener {
    final CircleListAdapter adapter;
    final int position;

    CircleItemClickListener(CircleListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        com.baidu.education.circle.circlelist.data.getlist.List circleItem =
                adapter.items.get(position);
        Intent i = new Intent(EducationApplication.getInstance(), CircleDetailActivity.class);
        i.putExtra("circle_id", circleItem.getGroupId()+"");
        // The intent is started from the application context rather than an activity, so it needs
        // FLAG_ACTIVITY_NEW_TASK; the detail screen is also kept out of recents.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        EducationApplication.getInstance().startActivity(i);
    }
}
