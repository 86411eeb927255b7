package com.baidu.education.push.sdk;

/**
 * 登录成功回调，用于更新token。
 */
public interface Connection$OnRegisterSuccessListener {
	/**
	 * 应用注册回调
	 */
	void onTokenReceived(String token);
}
