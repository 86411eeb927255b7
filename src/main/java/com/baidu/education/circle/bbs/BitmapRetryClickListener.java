/*
 * Retry button of the image preview: it resets the error text and reloads the image from the
 * activity intent's url extra.
 */
package com.baidu.education.circle.bbs;

import android.view.View;
import android.widget.TextView;

import com.baidu.education.cache.MiscUtils;

final class BitmapRetryClickListener implements View.OnClickListener {
  BitmapRetryClickListener(BitmapPreviewActivity activity, TextView textView) {
    this.activity = activity;
    this.textView = textView;
  }

  public final void onClick(View v) {
    textView.setText(MiscUtils.getEmptyViewReason());
    // Any failure while reloading is swallowed, which leaves the screen unchanged.
    try {
      String url = activity.getIntent().getStringExtra("url");
      activity.loadImage(url);
    } catch (Throwable ignore) { }
  }

  final BitmapPreviewActivity activity;
  final TextView textView;
}
