/*
 * Converts dp to whole pixels by delegating to DeviceInfo.dipToPx, which rounds to the nearest
 * pixel.
 */
package com.baidu.commonproject.util;

import android.content.Context;

/**
 * dp与像素的转换
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dip2px(Context context, float dip) {
        return DeviceInfo.dipToPx(context, dip);
    }
}
