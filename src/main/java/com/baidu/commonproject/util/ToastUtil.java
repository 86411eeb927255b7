/*
 * Shows a string resource as a short toast on the given context; like any Toast, it must be called
 * on a thread with a Looper, normally the main thread.
 */
package com.baidu.commonproject.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
