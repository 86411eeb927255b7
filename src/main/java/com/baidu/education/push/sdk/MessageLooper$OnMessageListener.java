package com.baidu.education.push.sdk;

/**
 * 消息监听器
 */
public interface MessageLooper$OnMessageListener {
	/**
	 * 连接成功回调
	 */
	void onConnected();
	/**
	 * 消息到来回调
	 */
	void onMessage(String data);
	/**
	 * 设置心跳间隔回调
	 */
	void onHeartbeatInterval(long millis);
	/**
	 * 连接异常断开回调
	 */
	void onLooperEnd();
}
