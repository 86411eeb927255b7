/*
 * Network-settings entry of the fragment's error view; it opens the system Settings screen.
 */
package com.baidu.education.circle.bbs;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
  SettingsClickListener(CircleBbsFragment2 fragment) {
    this.fragment = fragment;
  }

  public final void onClick(View v) {
    Intent setIntent = new Intent(Settings.ACTION_SETTINGS);
    fragment.startActivity(setIntent);
  }

  final CircleBbsFragment2 fragment;
}
