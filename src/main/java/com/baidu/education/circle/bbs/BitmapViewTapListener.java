/*
 * Routes a plain tap on the preview image into the activity's onClick, the same path
 * BitmapScaleTapListener uses for scale taps.
 */
package com.baidu.education.circle.bbs;

import android.view.View;

import com.baidu.education.widget.image.ScaleViewAttacher;

final class BitmapViewTapListener implements ScaleViewAttacher.OnViewTapListener {
  BitmapViewTapListener(BitmapPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onViewTap(View view) {
    activity.onClick(view);
  }

  final BitmapPreviewActivity activity;
}
