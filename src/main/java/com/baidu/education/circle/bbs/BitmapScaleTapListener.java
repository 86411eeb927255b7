/*
 * Routes a scale tap on the preview image into the activity's own onClick, so it acts like a click
 * on the given view.
 */
package com.baidu.education.circle.bbs;

import android.view.View;

import com.baidu.education.widget.image.ScaleViewAttacher;

final class BitmapScaleTapListener implements ScaleViewAttacher.OnScaleTapListener {
  BitmapScaleTapListener(BitmapPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onScaleTap(View view) {
    activity.onClick(view);
  }

  final BitmapPreviewActivity activity;
}
