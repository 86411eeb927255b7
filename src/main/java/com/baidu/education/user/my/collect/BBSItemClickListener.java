/*
 * Opens the detail screen of a collected post when its row is tapped, passing the post's
 * discussion id as the bbsid extra.
 */
package com.baidu.education.user.my.collect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.education.circle.bbs.BBSDetailActivity;
import com.baidu.education.user.my.data.collectbbs.List;

/**
 * BBSItemClickListener：我的帖子收藏列表条目点击事件监听类
 */
final class BBSItemClickListener implements AdapterView.OnItemClickListener {
    final CollectBBSFragment fragment;

    BBSItemClickListener(final CollectBBSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
                                  final int position, final long id) {
        Intent intent = new Intent(fragment.getActivity(), BBSDetailActivity.class);
        // getItem gives null for a position past the end of items, and the instanceof test then
        // skips the launch.
        Object obj = fragment.adapter.getItem(position);
        if (obj != null && obj instanceof List) {
            intent.putExtra("bbsid", "" + ((List) obj).getDiscussionId());
            fragment.startActivity(intent);
        }
    }
}
