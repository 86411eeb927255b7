package com.baidu.speech.speakerrecognition.utility;

import android.content.Context;

import java.util.UUID;

public final class Device {

    private static final String KEY_DEVICE_ID = "device_id";

    private Device() {
    }

    /**
     * A random id made on first use and kept in the preferences, so it stays the same.
     */
    public static synchronized String getDeviceID(Context context) {
        String id = PreferenceSetting.getString(context, KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            PreferenceSetting.setString(context, KEY_DEVICE_ID, id);
        }
        return id;
    }
}
