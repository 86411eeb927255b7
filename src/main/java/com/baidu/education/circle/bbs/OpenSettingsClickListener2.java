/*
 * Opens the system Settings screen through the android.settings.SETTINGS action, started from the
 * fragment, which must be attached when clicked.
 */
package com.baidu.education.circle.bbs;

import android.content.Intent;
import android.view.View;

final class OpenSettingsClickListener2 implements View.OnClickListener {
    final CircleBbsFragment fragment;

    OpenSettingsClickListener2(CircleBbsFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        Intent intent = new Intent("android.settings.SETTINGS");
        fragment.startActivity(intent);
    }

}
