/*
 * Opens the system Settings screen when clicked, starting a Settings.ACTION_SETTINGS intent from
 * the user detail activity without expecting a result.
 */
package com.baidu.education.user.my;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class OpenSettingsClickListener implements View.OnClickListener {
    OpenSettingsClickListener(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent address = new Intent(Settings.ACTION_SETTINGS);
        this.activity.startActivity(address);
    }

    final UserDetailInfoActivity activity;

}
