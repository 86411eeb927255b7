/*
 * Opens the profile of a discussion's author when the avatar is tapped. Unlike the other home page
 * listeners, it doesn't go through the navigator. It starts VisitUserDetailActivity directly from
 * the adapter's context, with the user id as a string extra, then logs a stat event.
 */
package com.baidu.education.circle.homepage;

import android.content.Intent;
import android.view.View;

import com.baidu.education.cache.StatHelper;
import com.baidu.education.circle.data.homepage.RecDiscussionList;
import com.baidu.education.user.visitor.VisitUserDetailActivity;

final class DiscussionUserClickListener implements View.OnClickListener {

    final RecDiscussionAdapter adapter;

    final RecDiscussionList discussion;

    DiscussionUserClickListener(RecDiscussionAdapter r, RecDiscussionList l) {
        this.adapter = r;
        this.discussion = l;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, VisitUserDetailActivity.class);
        intent.putExtra("user_id", discussion.getUserId() + "");
        adapter.context.startActivity(intent);// 跳转到用户详情页
        StatHelper.sendEvent("home_discussion_v1");
    }
}
