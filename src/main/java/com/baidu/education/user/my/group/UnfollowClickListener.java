/*
 * Handles a tap on a row's followed label, reading the row position from the tag set in getView
 * and asking the activity to confirm the unfollow.
 */
package com.baidu.education.user.my.group;

import android.view.View;

final class UnfollowClickListener implements View.OnClickListener {
    final MyGroupAdapter adapter;

    UnfollowClickListener(MyGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // 如果是“已关注”按钮，询问用户是否取关
        int position = Integer.parseInt(v.getTag().toString());
        adapter.activity.confirmUnfollow(position);
    }
}
