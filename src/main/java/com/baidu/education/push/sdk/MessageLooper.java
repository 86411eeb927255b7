/*
 * Runs one push session on its own thread: it logs in, reads packets until it is interrupted or
 * the connection fails, then disconnects and reports the end. A read waits 60 s normally. A
 * timeout sends a heartbeat and cuts the next wait to 10 s, and a second timeout during that wait
 * ends the session. A push message reaches the listener only after a per-type repeat check in
 * PushStorage and a filter match against extras.
 */
package com.baidu.education.push.sdk;

import com.baidu.education.push.sdk.packet.BasePacket;
import com.baidu.education.push.sdk.packet.PushMessage;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

/**
 * 消息 Looper,
 *  含保持心跳,
 *  	消息回调
 *  	Token updated 回调
 */
public final class MessageLooper extends Thread {
	/**
	 * 用于登录验证的数据
	 */
	private String uniqueId;
	private int appId;
	private String apiKey;
	
	/**
	 * 消息监听器
	 */
	private OnMessageListener listener;
	/**
	 * 透传消息的字段
	 */
	private Map<String, String> extras;
	/**
	 * 登录成功回调，用于更新token。
	 */
	private Connection.OnRegisterSuccessListener registerListener;
	
	public MessageLooper(
			String uniqueId, int appId, String apiKey,
			Map<String, String> extras, 
			OnMessageListener listener,
			Connection.OnRegisterSuccessListener l) {
		super();
		this.uniqueId = uniqueId;
		this.appId = appId;
		this.apiKey = apiKey;
		this.listener = listener;
		this.extras = extras;
		this.registerListener = l;
	}

	private void notifyEnd() {
		OnMessageListener currentListener = listener;
		if (currentListener != null) currentListener.onLooperEnd();
	}
	
	/**
	 * Lets the owner detach while the thread keeps running; callbacks that check for null are then
	 * skipped.
	 */
	public final void clearListener() {
		listener = null;
	}
	
	// 是否正在等待心跳响应
	private boolean waitingHeartbeat = false;

	@Override
	public final void run() {
		long heartbeatInterval;
		Connection connection = new Connection(uniqueId, appId, apiKey, extras, registerListener);
		// 登录
		if (connection.login()) {
			// 通知连接成功<br>
			OnMessageListener currentListener = this.listener;
			if (currentListener != null) {
				currentListener.onConnected();
			}
		} else {
			connection.disconnect();
			notifyEnd();
			return;
		}
		
		loop: while (!Thread.currentThread().isInterrupted()) {
			try {
				// 根据是否正在等待心跳响应，设置读取超时
				BasePacket packet = connection.readPacket(waitingHeartbeat ? 10000 : 60000);
				if (packet == null) {
					// 收到无效包时退出
					break loop;
				}
				
				switch (packet.getPacketType()) {
				case 4: // 收到心跳
					waitingHeartbeat = false;
					break;
				case 5: {
					PushMessage packet2 = (PushMessage) packet;
					long msgid = packet2.getMessageNumber();
					long type = packet2.getMessageType();
					// Ids are tracked per type, and an id no greater than the stored one is
					// dropped. For example, with last 7 for type 1, id 7 is dropped and id 8 is
					// accepted. The id is recorded even if the filter then rejects the message.
					if(msgid > PushStorage.getLast(type)) {
						//不是重复的消息
						PushStorage.setLast(type, msgid);
						
						Map<String, String> filters = packet2.getFilter();
						boolean permit = true;
						// Every filter key must be in extras with an equal value. With non-empty
						// filters and null extras nothing passes. Null or empty filters let every
						// message through.
						if(filters!=null && filters.size()!=0){
							permit = false;
							
							if(extras!=null){
								permit = true;
								for (String key : filters.keySet()) {
									if(extras.containsKey(key) && filters.get(key).equals(extras.get(key))){
										continue;
									}
									permit = false;
									break;
								}
							}
						}
						
						if(permit){
							String msg = ((PushMessage) packet).getData();
							// 回调监听器
							if (this.listener != null) {
								this.listener.onMessage(msg);
							}
						}
					}
					break;
				}
				default:
					break;
				}
			} catch (SocketTimeoutException e) {
				// 读取超时
				if (waitingHeartbeat) {
					// 等待超时，判定服务器已断开连接
					break loop;
				} else {
					// 读取超时，发送心跳
					try {
						connection.sendToken();
						waitingHeartbeat = true;
					} catch (IOException e1) {
						break loop;
					}
					continue;
				}
			} catch (IOException e) {
				break loop;
			} catch (Exception e) {
				// Non-IO exceptions are ignored and reading goes on.
				continue;
			}
			
			// 根据是否正在等待心跳响应，设置心跳间隔。最小10秒、最大60秒。
			heartbeatInterval = waitingHeartbeat ? 10000 : 60000;
			// 设置心跳间隔
			OnMessageListener currentListener = this.listener;
			if (currentListener != null) {
				currentListener.onHeartbeatInterval(heartbeatInterval);
			}
		}

		connection.disconnect();
		
		notifyEnd();
	}

	/**
	 * 消息监听器
	 */
	public interface OnMessageListener {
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
}
