/*
 * Opens the visited-user profile screen for the post whose avatar was tapped in the discussion
 * list.
 */
package com.baidu.education.circle.bbs;

import android.content.Intent;
import android.view.View;

import com.baidu.education.user.visitor.VisitUserDetailActivity;

final class AvatarClickListener implements View.OnClickListener {
  AvatarClickListener(BbsListAdapter adapter) {
    this.adapter = adapter;
  }

  public final void onClick(View v) {
    // The tag holds the row position set in BbsListAdapter.getView; the size check skips a tag
    // left from a list that has since shrunk.
    int position = Integer.parseInt(v.getTag().toString());
    Intent intent = new Intent(adapter.fragment.getActivity(), VisitUserDetailActivity.class);
    if (position < adapter.items.size() && adapter.fragment.getActivity() != null) {
      intent.putExtra("user_id", adapter.items.get(position).getUserId() + "");
      adapter.fragment.getActivity().startActivity(intent);
    }
  }

  final BbsListAdapter adapter;
}
