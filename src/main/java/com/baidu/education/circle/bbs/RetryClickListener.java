/*
 * Retry button of the fragment's error view: it resets the reason text, shows loading and starts a
 * first-page refresh.
 */
package com.baidu.education.circle.bbs;

import android.view.View;
import android.widget.TextView;

import com.baidu.education.cache.MiscUtils;

final class RetryClickListener implements View.OnClickListener {
  RetryClickListener(CircleBbsFragment2 fragment, TextView textView) {
    this.fragment = fragment;
    this.textView = textView;
  }

  public final void onClick(View v) {
    textView.setText(MiscUtils.getEmptyViewReason());
    fragment.showLoading();
    fragment.onRefresh();
  }

  final CircleBbsFragment2 fragment;
  final TextView textView;
}
