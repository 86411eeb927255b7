/*
 * Opens the discussion detail screen for a tapped list row, passing the row's discussion id as the
 * "bbsid" string extra and then sending the "group_discussion_v1" statistics event.
 */
package com.baidu.education.circle.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.education.cache.StatHelper;
import com.baidu.education.circle.bbs.data.circledetail.List;

final class DiscussionItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {
    final CircleBbsFragment fragment;

    DiscussionItemClickListener(CircleBbsFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), BBSDetailActivity.class);
        // A null item (past the end, per DiscussionAdapter.getItem) or an item of another type
        // returns early, so neither the activity nor the event fires.
        Object obj = parent.getAdapter().getItem(position);
        if (obj != null && obj instanceof List) {
            intent.putExtra("bbsid", "" + ((List) obj).getDiscussionId());
        } else {
            return;
        }
        fragment.startActivity(intent);
        StatHelper.sendEvent("group_discussion_v1");
    }

}
