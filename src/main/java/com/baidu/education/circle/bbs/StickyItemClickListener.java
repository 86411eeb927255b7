/*
 * Opens the detail screen for a pinned discussion: the clicked view's tag is an index into the
 * circle detail's sticky list, and that entry's discussion id is passed as "bbsid" before
 * "group_top_v1" is logged.
 */
package com.baidu.education.circle.bbs;

import android.content.Intent;
import android.view.View;

import com.baidu.education.cache.StatHelper;
import com.baidu.education.circle.bbs.data.circledetail.StikyDiscussionList;

import java.util.List;

final class StickyItemClickListener implements View.OnClickListener {


    final CircleBbsFragment fragment;

    StickyItemClickListener(CircleBbsFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {

        int position = Integer.parseInt(v.getTag().toString());
        // Returns silently while the circle detail or its data is not loaded, and for a missing
        // list or a null entry; the index itself must be within the list's size.
        if (fragment.circleDetail == null
                || fragment.circleDetail.getData() == null) {
            return;
        }

        List<StikyDiscussionList> list = fragment.circleDetail.getData()
                .getStikyDiscussionList();
        if (list == null || list.get(position) == null) {
            return;
        }


        StikyDiscussionList stickyitem = list.get(position);


        Intent intent = new Intent(fragment.getActivity(),
                BBSDetailActivity.class);
        intent.putExtra("bbsid", "" + stickyitem.getDiscussionId());
        fragment.startActivity(intent);
        StatHelper.sendEvent("group_top_v1");


    }
}
