/*
 * Opens the system settings screen from the error layout's network settings link, using the
 * standard ACTION_SETTINGS intent.
 */
package com.baidu.education.user.my.group;

import android.content.Intent;
import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
    final UserGroupActivity activity;

    SettingsClickListener(UserGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        activity.startActivity(intent);
    }
}
