/*
 * Opens the device's main Settings screen via Settings.ACTION_SETTINGS when the error view's
 * network-settings text is tapped. The list is not reloaded here; that happens on resume or retry.
 */
package com.baidu.education.user.my.collect;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * SettingsClickListener2：空列表错误界面设置按钮点击事件监听类
 */
final class SettingsClickListener2 implements View.OnClickListener {
    final CollectBBSFragment fragment;

    SettingsClickListener2(final CollectBBSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        fragment.startActivity(intent);
    }
}
