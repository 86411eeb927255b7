/*
 * Opens the visited-user detail screen for a discussion row's avatar; DiscussionAdapter stores the
 * row position as the avatar's tag, and the click parses it back to an index into the adapter's
 * items to pass that author's user id.
 */
package com.baidu.education.circle.bbs;

import android.content.Intent;
import android.view.View;

import com.baidu.education.user.visitor.VisitUserDetailActivity;

final class AvatarClickListener2 implements View.OnClickListener {
    final DiscussionAdapter adapter;

    AvatarClickListener2(DiscussionAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        int position = Integer.parseInt(v.getTag().toString());
        Intent intent = new Intent(adapter.fragment.getActivity(),
                VisitUserDetailActivity.class);
        // Nothing starts when the tag index is at or past the current list size or the fragment
        // has no activity.
        if (position < adapter.items.size()
                && adapter.fragment.getActivity() != null) {
            intent.putExtra("user_id", ""
                    + adapter.items.get(position).getUserId());
            adapter.fragment.getActivity().startActivity(intent);
        }
    }
}
