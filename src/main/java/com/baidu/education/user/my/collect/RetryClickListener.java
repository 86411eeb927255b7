/*
 * Retry button on the collection error panel: it refreshes the divider text from
 * MiscUtils.getEmptyViewReason, shows the loading view and requests page 1 again.
 */
package com.baidu.education.user.my.collect;

import android.view.View;
import android.widget.TextView;

import com.baidu.education.cache.MiscUtils;

final class RetryClickListener implements View.OnClickListener {
    final CollectListFragment fragment;
    final TextView textView;
    RetryClickListener(CollectListFragment fragment, TextView textView)
    {
        this.fragment = fragment;
    	this.textView = textView;
    }

    @Override
    public final void onClick(View view)
    {
    	textView.setText(MiscUtils.getEmptyViewReason());

        // showLoading hides the error panel before the request is sent.
        fragment.showLoading();
        fragment.reloadFirstPage();
    }
}
