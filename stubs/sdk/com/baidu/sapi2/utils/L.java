// Stand-in for the account SDK (com.baidu.sapi2): its log helper.
package com.baidu.sapi2.utils;

import android.util.Log;

public final class L {
    private static final String TAG = "sapi";

    private L() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
