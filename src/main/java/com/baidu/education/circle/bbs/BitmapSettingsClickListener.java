/*
 * Opens the system Settings screen from the image preview; the activity is used only to launch the
 * intent.
 */
package com.baidu.education.circle.bbs;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class BitmapSettingsClickListener implements View.OnClickListener {
  BitmapSettingsClickListener(BitmapPreviewActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View v) {
    Intent setIntent = new Intent(Settings.ACTION_SETTINGS);
    activity.startActivity(setIntent);
  }

  final BitmapPreviewActivity activity;
}
