/*
 * Opens the system Settings screen from the error panel's settings link, started through the
 * fragment so it runs from its host activity.
 */
package com.baidu.education.message;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class OpenSettingsClickListener implements View.OnClickListener {
    final NoticeListFragment fragment;

    OpenSettingsClickListener(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        fragment.startActivity(intent);
    }
}
