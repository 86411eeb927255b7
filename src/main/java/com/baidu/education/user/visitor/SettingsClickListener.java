/*
 * Sends the user from the error view to the device's system settings screen, started from the
 * visiting activity with the standard settings intent action.
 */
package com.baidu.education.user.visitor;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class SettingsClickListener implements View.OnClickListener{
    final VisitUserDetailActivity activity;

    SettingsClickListener(VisitUserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        //打开系统设置界面
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivity(intent);
    }
}
