/*
 * Gives the pixel size of a fixed 6dp spacing, rounded by DeviceInfo.dipToPx.
 */
package com.baidu.commonproject.util;

import android.content.Context;

/**
 * dp转换
 */
public final class DpUtil {

    private DpUtil() {
    }

    //6dp对应的像素
    public static int getDp6(Context context) {
        return DeviceInfo.dipToPx(context, 6);
    }
}
