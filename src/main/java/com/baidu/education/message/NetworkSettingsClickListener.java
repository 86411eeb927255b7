/*
 * Opens the device's system settings screen from the error panel's settings link, starting it
 * through the fragment.
 */
package com.baidu.education.message;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class NetworkSettingsClickListener implements View.OnClickListener {
    final MessageFragment2 fragment;

    NetworkSettingsClickListener(MessageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ACTION_SETTINGS opens the top settings page, not a network-specific one.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        fragment.startActivity(intent);

    }

}
