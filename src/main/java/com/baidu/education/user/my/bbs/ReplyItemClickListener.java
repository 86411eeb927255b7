/*
 * Opens the thread a reply belongs to: tapping a row starts BBSDetailActivity with the row's
 * discussion id as a string extra named "bbsid".
 */
package com.baidu.education.user.my.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.education.circle.bbs.BBSDetailActivity;
import com.baidu.education.user.my.data.getreplybbs.List;

final class ReplyItemClickListener implements AdapterView.OnItemClickListener {

    final ReplyBBsFragment fragment;

    ReplyItemClickListener(ReplyBBsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onItemClick( AdapterView<?> parent, View view, int position, long id ) {

        Intent intent = new Intent(fragment.getActivity(), BBSDetailActivity.class);
        // getItem returns null for positions at or past the end; a null or non-matching item
        // starts nothing.
        Object clickItem = fragment.adapter.getItem(position);
        if ( clickItem != null && clickItem instanceof List ) {
            List item = (List) clickItem;
            intent.putExtra("bbsid", item.getDiscussionId() + "");
            fragment.startActivity(intent);
        }
    }

}
