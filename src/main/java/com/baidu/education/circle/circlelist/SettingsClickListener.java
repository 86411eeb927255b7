/*
 * Opens the system settings screen from the error panel's network link, so the user can fix
 * connectivity before retrying.
 */
package com.baidu.education.circle.circlelist;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
    final CircleListActivity activity;

    SettingsClickListener(CircleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivity(intent);
    }
}
