/*
 * Opens the discussion detail screen when a row of the visited user's discussion list is tapped,
 * and passes the discussion id as a string extra named bbsid.
 */
package com.baidu.education.user.visitor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.education.circle.bbs.BBSDetailActivity;
import com.baidu.education.user.visitor.data.visitorinfo.MyDiscussion;

final class DiscussionItemClickListener implements AdapterView.OnItemClickListener{
    final VisitUserDetailActivity activity;

    DiscussionItemClickListener(VisitUserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, BBSDetailActivity.class);
        // The item is taken from the adapter, so a position that yields null or something other
        // than a MyDiscussion opens nothing.
        Object obj = parent.getAdapter().getItem(position);
        if (obj != null && obj instanceof MyDiscussion) {
            intent.putExtra("bbsid", "" + ((MyDiscussion) obj).getDiscussionId());
            activity.startActivity(intent);
        }
    }
}
