/*
 * Retries loading from the error view: it resets the given text to the reason from
 * MiscUtils.getEmptyViewReason, then runs the activity's full user-info request again.
 */
package com.baidu.education.user.visitor;

import android.view.View;
import android.widget.TextView;

import com.baidu.education.cache.MiscUtils;

final class RetryClickListener implements View.OnClickListener {
    final VisitUserDetailActivity activity;
    final TextView textView;

    RetryClickListener(VisitUserDetailActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        textView.setText(MiscUtils.getEmptyViewReason());
        activity.requestUserInfo();
    }
}
