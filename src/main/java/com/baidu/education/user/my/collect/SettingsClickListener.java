/*
 * Opens the system settings screen from the collection error panel through the
 * android.settings.SETTINGS intent action, started from the fragment.
 */
package com.baidu.education.user.my.collect;

import android.content.Intent;
import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
    final CollectListFragment fragment;
    SettingsClickListener(CollectListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent("android.settings.SETTINGS");
        fragment.startActivity(intent);
    }
}
