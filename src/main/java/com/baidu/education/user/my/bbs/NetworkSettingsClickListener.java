/*
 * Click handler for the settings link on the reply page's error panel; it starts the system
 * Settings screen through ReplyBBsFragment.startActivity.
 */
package com.baidu.education.user.my.bbs;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class NetworkSettingsClickListener implements View.OnClickListener {

    final ReplyBBsFragment fragment;

    NetworkSettingsClickListener(ReplyBBsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
        this.fragment.startActivity(settingsIntent);

    }

}
