/*
 * On click, starts the system Settings screen through the android.settings.SETTINGS intent action,
 * launched from the activity passed in.
 */
package com.baidu.education.circle.datum;

import android.content.Intent;
import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
    final DatumListActivity activity;

    SettingsClickListener(final DatumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        Intent intent = new Intent("android.settings.SETTINGS");
        activity.startActivity(intent);
    }
}
