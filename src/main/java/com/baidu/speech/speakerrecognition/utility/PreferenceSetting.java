/*
 * Reads and writes string settings in a private SharedPreferences file named by Util.toMd5 of a
 * fixed string; both methods open that same file on each call.
 */
package com.baidu.speech.speakerrecognition.utility;

import android.content.Context;

import com.baidu.android.common.util.Util;

final class PreferenceSetting {
    private static final String FILE_NAME = "bdttssetting";
    private static final String FILE_NAME_MD5 = Util.toMd5(
            FILE_NAME.getBytes(), false);

    public static String getString(Context context, String key, String defValue) {
    	return context.getSharedPreferences(FILE_NAME_MD5, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // commit writes synchronously and blocks until the value is stored.
        context.getSharedPreferences(FILE_NAME_MD5, Context.MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }
}
