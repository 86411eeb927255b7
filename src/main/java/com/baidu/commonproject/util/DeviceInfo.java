/*
 * Static helpers that read device, display and package facts from the platform on every call,
 * caching nothing. The package lookups fall back to 0 or an empty string instead of throwing, and
 * the Wi-Fi lookup falls back to null.
 */
package com.baidu.commonproject.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    //设备ID（ANDROID_ID）
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 tells callers the lookup failed.
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getScreenWidth(Context context) {
        // Reflects the current configuration, so width and height can change with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    //屏幕dpi
    public static int getDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * 无冒号的Wifi MAC地址（12位），取不到时（Android 6.0起系统只返回02:00:00:00:00:00）返回null
     */
    public static String getMacAddress2(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Either lookup may yield null; each step guards so the method returns null instead of
        // throwing.
        WifiInfo info = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        String mac = info != null ? info.getMacAddress() : null;
        if (mac == null || "02:00:00:00:00:00".equals(mac)) {
            return null;
        }
        // The 17-character colon-separated form becomes 12 hex digits.
        return mac.replace(":", "");
    }

    public static int dipToPx(Context context, float dip) {
        // Adds 0.5 before the int cast to round: 3dp at density 1.5 is 4.5 + 0.5 = 5.0, giving 5
        // px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
