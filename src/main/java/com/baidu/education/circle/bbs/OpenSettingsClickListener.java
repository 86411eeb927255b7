/*
 * Click listener that opens the system Settings screen, starting it through the preview activity's
 * startActivity.
 */
package com.baidu.education.circle.bbs;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class OpenSettingsClickListener implements View.OnClickListener {
    final BBSPreviewActivity activity;
    OpenSettingsClickListener(BBSPreviewActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivity(intent);

    }
}
