/*
 * Reads the string meta-data under "channel" from the app's own manifest once, on the first
 * getInstance call, and caches it; a missing bundle, a missing key or a failed lookup leaves
 * "default". Later calls return the same value whatever context they pass.
 */
package com.baidu.commonproject.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取渠道号（AndroidManifest中meta-data "channel"），没有时为"default"
 */
public final class ChannelReader {
    private static ChannelReader instance;
    private final String channel;

    private ChannelReader(Context context) {
        String value = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                value = info.metaData.getString("channel");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // value is null only when nothing was read, so the channel is never null.
        channel = value != null ? value : "default";
    }

    public static synchronized ChannelReader getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelReader(context.getApplicationContext());
        }
        return instance;
    }

    public String getChannel() {
        return channel;
    }
}
