/*
 * Toggles the user's membership of the fragment's circle. A logged-out user with an attached
 * fragment is sent to the login screen; otherwise the circle detail's hasJoined flag chooses
 * between the fragment's static leave and join requests, both given the circle id.
 */
package com.baidu.education.circle.bbs;

import android.content.Intent;
import android.view.View;

import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.cache.StatHelper;
import com.baidu.education.guide.LoginActivity;

final class FollowClickListener implements View.OnClickListener {
    final CircleBbsFragment fragment;

    FollowClickListener(CircleBbsFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        if (!SessionManager.getDefaultInstance().isLoggedIn()
                && fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(intent);
        } else {
            // Missing data counts as not joined, so a join is requested; circleDetail itself is
            // read without a check, so it must be loaded before this is clickable.
            if (fragment.circleDetail.getData() != null
                    && fragment.circleDetail.getData().getHasJoined()) {
                // 已加入
                CircleBbsFragment.requestLeaveCircle(fragment, fragment.circleId);
            } else {
                // 未加入
                CircleBbsFragment.requestJoinCircle(fragment, fragment.circleId);
                // Only joins are logged as "group_follow_v1"; leaving sends no event.
                StatHelper.sendEvent("group_follow_v1");
            }
        }
    }
}
