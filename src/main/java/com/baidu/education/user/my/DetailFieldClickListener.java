/*
 * On click, puts the text from MiscUtils.getEmptyViewReason into the given text view and asks the
 * activity to load user info again. A tapped placeholder field therefore triggers a reload.
 */
package com.baidu.education.user.my;

import android.view.View;
import android.widget.TextView;

import com.baidu.education.cache.MiscUtils;

final class DetailFieldClickListener implements View.OnClickListener {

    DetailFieldClickListener(UserDetailInfoActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.setText(MiscUtils.getEmptyViewReason());
        activity.loadUserInfo();
    }

    final UserDetailInfoActivity activity;

    final TextView view;
}
