// Stand-in for the account SDK (com.baidu.sapi2): its helpers.
package com.baidu.sapi2.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * True only when the active network is connected; a missing ConnectivityManager or no active
 * network gives false.
 */
public final class SapiUtils {
    private SapiUtils() {
    }

    public static boolean hasActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
