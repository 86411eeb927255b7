/*
 * Opens the profile of the user whose avatar was tapped in the collected-attachment list.
 * CollectFileAdapter tags each avatar with its row position. The tag is parsed back to an index
 * into the adapter's items, and that entry's user id goes to VisitUserDetailActivity.
 */
package com.baidu.education.user.my.collect;

import android.content.Intent;
import android.view.View;

import com.baidu.education.user.visitor.VisitUserDetailActivity;

/**
 * AttachmentAvatarClickListener：我的收藏关联的教学附件中的用户头像点击事件监听类
 */
final class AttachmentAvatarClickListener implements View.OnClickListener {
    final CollectFileAdapter adapter;

    AttachmentAvatarClickListener(final CollectFileAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        int position = Integer.parseInt(view.getTag().toString());
        // A stale position, a null entry or a missing user id starts nothing.
        if (position < adapter.items.size() && adapter.items.get(position) != null
                && adapter.items.get(position).getUserId() != null) {
            Integer userId = adapter.items.get(position).getUserId();
            Intent intent = new Intent(adapter.fragment.getActivity(), VisitUserDetailActivity.class);
            intent.putExtra("user_id", "" + userId);
            adapter.fragment.getActivity().startActivity(intent);
        }
    }
}
