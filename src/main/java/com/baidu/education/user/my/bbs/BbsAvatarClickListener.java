/*
 * Opens the visitor detail screen for the author of a tapped avatar, finding the row through the
 * position that the adapter stored in the avatar's tag.
 */
package com.baidu.education.user.my.bbs;

import android.content.Intent;
import android.view.View;

import com.baidu.education.user.visitor.VisitUserDetailActivity;

final class BbsAvatarClickListener implements View.OnClickListener {
    final BbsListAdapter adapter;
    BbsAvatarClickListener(BbsListAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view)
    {
        int position = Integer.parseInt(view.getTag().toString());

        Intent intent = new Intent(adapter.fragment.getActivity(), VisitUserDetailActivity.class);
        // The user ID is sent as a string under "user_id", made by appending it to an empty
        // string.
        intent.putExtra("user_id", (new StringBuilder()).append("").append(adapter.items.get(position).getUserId()).toString());
        adapter.fragment.getActivity().startActivity(intent);
    }
}
