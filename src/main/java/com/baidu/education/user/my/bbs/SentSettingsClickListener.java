/*
 * Click handler for the settings link on the posts page's error panel; it starts the system
 * Settings screen through SentBBsFragment.startActivity.
 */
package com.baidu.education.user.my.bbs;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class SentSettingsClickListener implements View.OnClickListener {

    final SentBBsFragment fragment;

    SentSettingsClickListener(SentBBsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
        this.fragment.startActivity(settingsIntent);

    }

}
