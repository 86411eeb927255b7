/*
 * On click, sets the given text view to the text from MiscUtils.getEmptyViewReason, shows the
 * activity's loading state, and then reloads the list through refresh().
 */
package com.baidu.education.circle.datum;

import android.view.View;
import android.widget.TextView;

import com.baidu.education.cache.MiscUtils;

final class FilterSelectListener implements View.OnClickListener {
    final DatumListActivity activity;
    final TextView textView;

    FilterSelectListener(final DatumListActivity activity, final TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final void onClick(final View view) {
        this.textView.setText(MiscUtils.getEmptyViewReason());
        this.activity.showLoading();
        this.activity.refresh();
    }
}
