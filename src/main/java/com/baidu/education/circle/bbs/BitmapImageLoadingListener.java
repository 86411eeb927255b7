/*
 * Relays image-loader progress to BitmapPreviewActivity: loading start shows the loading state,
 * completion hides it, and failure shows the error state.
 */
package com.baidu.education.circle.bbs;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

final class BitmapImageLoadingListener implements ImageLoadingListener {
  BitmapImageLoadingListener(BitmapPreviewActivity activity) {
    this.activity = activity;
  }

  /**
   * Cancellation changes nothing, so the screen keeps whatever state it had.
   */
  public final void onLoadingCancelled(String imageUri, View view) {
  }

  public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    activity.hideLoading();
  }

  public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    activity.showError();
  }

  public final void onLoadingStarted(String imageUri, View view) {
    activity.showLoading();
  }

  final BitmapPreviewActivity activity;
}
