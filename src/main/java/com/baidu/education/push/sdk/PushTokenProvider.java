/*
 * Returns the stored token, or null when there is none, loading storage first if needed.
 */
package com.baidu.education.push.sdk;

import android.content.Context;

/**
 * token提供接口
 */
public final class PushTokenProvider {
	/**
	 * 获取 token
	 */
	public static String getToken(Context context) {
		PushStorage.init(context);
		
		return PushStorage.getString("token", null);
	}
}
