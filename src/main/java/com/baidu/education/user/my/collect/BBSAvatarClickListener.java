/*
 * Opens the profile of the poster whose avatar was tapped in the collected-posts list, using the
 * row position that CollectBBSAdapter stored as the avatar's tag.
 */
package com.baidu.education.user.my.collect;

import android.content.Intent;
import android.view.View;

import com.baidu.education.user.visitor.VisitUserDetailActivity;

/**
 * BBSAvatarClickListener：我的帖子收藏界面头像点击事件监听类
 */
final class BBSAvatarClickListener implements View.OnClickListener {
    final CollectBBSAdapter adapter;

    BBSAvatarClickListener(final CollectBBSAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        int position = Integer.parseInt(view.getTag().toString());
        Intent intent = new Intent(adapter.fragment.getActivity(), VisitUserDetailActivity.class);
        // Nothing starts when the tagged row no longer exists or the fragment has lost its
        // activity.
        if (position < adapter.items.size()) {
            if (adapter.fragment.getActivity() != null) {
                intent.putExtra("user_id", "" + adapter.items.get(position).getUserId());
                adapter.fragment.getActivity().startActivity(intent);
            }
        }
    }
}
