/*
 * Serves as the retry button of the error layout: it sets the given text view to
 * MiscUtils.getEmptyViewReason() and reloads the first page through the activity.
 */
package com.baidu.education.user.my.group;

import android.view.View;
import android.widget.TextView;

import com.baidu.education.cache.MiscUtils;

final class RefreshClickListener implements View.OnClickListener {
    final UserGroupActivity activity;
    final TextView textView;

    RefreshClickListener(UserGroupActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        textView.setText(MiscUtils.getEmptyViewReason());
        activity.refresh();
    }
}
