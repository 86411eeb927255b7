/*
 * Handles the follow button in the circle header: a logged-out user is sent to the login screen,
 * and otherwise the fragment's cached join state chooses between an unfollow request and a follow
 * request.
 */
package com.baidu.education.circle.bbs;

import android.content.Intent;
import android.view.View;

import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.guide.LoginActivity;

final class AttentionClickListener implements View.OnClickListener {
  AttentionClickListener(CircleBbsFragment2 fragment) {
    this.fragment = fragment;
  }

  public final void onClick(View v) {
    // The login check comes first; a logged-out user whose fragment has no activity falls through
    // to the follow branches.
    if (!SessionManager.getDefaultInstance().isLoggedIn() && fragment.getActivity() != null) {
      Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
      fragment.startActivity(intent);
    } else if (fragment.detailEntity.getData() != null
        && fragment.detailEntity.getData().getHasJoined()) {
      CircleBbsFragment2.unfollowCircle(fragment, fragment.circleId);
    } else {
      CircleBbsFragment2.followCircle(fragment, fragment.circleId);
    }
  }

  final CircleBbsFragment2 fragment;
}
