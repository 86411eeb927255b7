/*
 * Opens the system Settings screen via Settings.ACTION_SETTINGS, started through the fragment so
 * it launches from the fragment's host activity.
 */
package com.baidu.education.user.my;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
    private final MyFragment fragment;

    SettingsClickListener(final MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        fragment.startActivity(intent);
    }
}
