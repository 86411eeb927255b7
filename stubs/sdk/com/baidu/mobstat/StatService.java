// Stand-in for the statistics SDK (com.baidu.mobstat): it records the page and event calls to the
// log and sends nothing.
package com.baidu.mobstat;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.util.UUID;

public final class StatService {
    private static final String TAG = "mobstat";
    private static String appChannel;

    private StatService() {
    }

    public static void setAppChannel(String channel) {
        appChannel = channel;
        Log.i(TAG, "channel " + channel);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getName() + " channel " + appChannel);
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getName());
    }

    public static void onResume(Fragment fragment) {
        Log.i(TAG, "resume " + fragment.getClass().getName() + " channel " + appChannel);
    }

    public static void onPause(Fragment fragment) {
        Log.i(TAG, "pause " + fragment.getClass().getName());
    }

    public static void onEvent(Context context, String eventId, String label, int count) {
        Log.i(TAG, "event " + eventId + " label " + label + " x" + count + " channel " + appChannel);
    }

    /** A stable id of this install, made on first use and kept in the app's SharedPreferences. */
    public static synchronized String getCuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String cuid = prefs.getString("cuid", null);
        if (cuid == null) {
            cuid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString("cuid", cuid).commit();
        }
        return cuid;
    }
}
