package com.baidu.commonproject.a;

import android.content.Context;

/**
 * 本地配置的写入（同PreferenceStore.put）
 */
public final class a {
    private final PreferenceStore store;

    private a(Context context) {
        store = PreferenceStore.getInstance(context);
    }

    public static a a(Context context) {
        return new a(context);
    }

    public void b(String key, String value) {
        store.put(key, value);
    }
}
