/*
 * Opens the detail screen for a tapped post in the fragment's list, passing the post's discussion
 * ID as a string under "bbsid".
 */
package com.baidu.education.user.my.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.education.circle.bbs.BBSDetailActivity;
import com.baidu.education.user.my.data.getsendbbs.List;

final class BbsItemClickListener implements AdapterView.OnItemClickListener {
    final SentBBsFragment fragment;
    BbsItemClickListener(SentBBsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(fragment.getActivity(), BBSDetailActivity.class);
        Object item = fragment.adapter.getItem(position);
        // Rows whose item is not a List start nothing; in that case the intent is built but never
        // started.
        if(item != null && (item instanceof List))
        {
            intent.putExtra("bbsid", (new StringBuilder()).append(((List)item).getDiscussionId()).toString());
            fragment.startActivity(intent);
        }
   }
}
