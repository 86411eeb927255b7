/*
 * Talks to the push server over sockets and passes every packet through the encryptor or decryptor
 * cipher. login first makes sure a token is stored, running handshake on a short-lived socket when
 * there is none. It then opens the long-lived socket and sends a device bind request that carries
 * the token. readPacket and sendToken use the socket, input and output fields that login sets, so
 * they need a successful login first. The token, the last message ids and the appid all live in
 * PushStorage.
 */
package com.baidu.education.push.sdk;

import com.baidu.education.push.sdk.crypto.Rc4Cipher;
import com.baidu.education.push.sdk.packet.AppRegisterRequest;
import com.baidu.education.push.sdk.packet.AppRegisterResponse;
import com.baidu.education.push.sdk.packet.BasePacket;
import com.baidu.education.push.sdk.packet.DeviceBindRequest;
import com.baidu.education.push.sdk.packet.DeviceBindResponse;
import com.baidu.education.push.sdk.packet.MessageAckRequest;
import com.baidu.education.push.sdk.packet.PushMessage;
import com.baidu.education.push.sdk.packet.TokenUploadRequest;
import com.baidu.education.push.sdk.packet.TokenUploadResponse;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Map;

/**
 *         与 Push 服务器的连接
 *         	以建立连接，握手，登录
 */
public final class Connection {
	private String uniqueId;
	private int appId;
	private String apiKey;
	private Rc4Cipher encryptor;
	private Rc4Cipher decryptor;
	/**
	 * 透传消息的字段
	 */
	private Map<String, String> extras;
	/**
	 * 登录成功回调，用于更新token。
	 */
	private OnRegisterSuccessListener registerListener;
	
	public Connection(String uniqueId, int appId, String apiKey, Map<String, String> extras, OnRegisterSuccessListener l) {
		this.uniqueId = uniqueId;
		this.appId = appId;
		this.apiKey = apiKey;
		this.extras = extras;
		this.registerListener = l;

		encryptor = Rc4Cipher.getInstance();
		decryptor = Rc4Cipher.getInstance();
	}

	private void resetCiphers() {
		if (encryptor != null) {
			encryptor.reset();
		}
		if (decryptor != null) {
			decryptor.reset();
		}
	}

	/**
	 * Registers the app on its own socket, which finally closes on every path. Returns true only
	 * when the response reports success: the token then goes to the listener and to storage, and
	 * the last id for type 1 becomes the server's expected id. Timeouts, IO errors and a null or
	 * failed response return false.
	 */
	private boolean handshake() {
		String appKey = uniqueId;
		int mySeq = appId;
		// 准备应用注册
		BasePacket registerPacket = new AppRegisterRequest(appKey,
				mySeq);
		Socket s = new Socket();
		resetCiphers();
		
		try {
			// 连接服务器
			s.connect(new InetSocketAddress("push.server.example", ServerPort.getPort()), 10000);
			// 发送注册请求
			OutputStream os = s.getOutputStream();
			registerPacket.writePacket(new DataOutputStream(os), this.encryptor);

			// 读取注册结果
			InputStream is = s.getInputStream();
			AppRegisterResponse registerResp = (AppRegisterResponse) BasePacket
					.readPacket(new DataInputStream(is), decryptor);
			if (registerResp != null && registerResp.isSuccess()) {
				if (this.registerListener != null) {
					// 通知注册成功
					this.registerListener.onTokenReceived(String
							.valueOf(registerResp.getToken()));
				}
				
				// 保存 token
				PushStorage.put("token",
						String.valueOf(registerResp.getToken()));
				// Clearing status before setLast drops the stored last ids of every type, so
				// afterwards only type 1 has an entry.
				PushStorage.resetStatus();
				// 更新消息号
				PushStorage.setLast(
						1, registerResp
								.getExpectMsgId());
				
				return true;
			}
		} catch (SocketTimeoutException e) {
		} catch (IOException e) {
		} finally {
			if (!s.isClosed()) {
				try {
					s.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
	
	/**
	 * The timeout applies to this read, so a SocketTimeoutException reaches the caller when
	 * nothing arrives in time. A null or invalid packet throws IOException. Types 4 and 5 are
	 * returned, and any other type returns null.
	 */
	public final BasePacket readPacket(int timeout) throws IOException {
		socket.setSoTimeout(timeout);
		
		BasePacket packet = BasePacket.readPacket(input, decryptor);
		if (packet == null || !packet.isValid()) {
			throw new IOException("Received empty or invalid packet, probably server close the connection.");
		}

		switch (packet.getPacketType()) {
		case 4: // 心跳响应
			// 检查心跳结果
			if (!((TokenUploadResponse) packet).isSuccess()) {
				String s = "heartbeat ack failed: "
						+ packet.getBody().toString();
			}
			break;
		case 5: {
			// 回复消息ACK
			PushMessage packet2 = (PushMessage) packet;
			// The ack echoes the message's number and type. It is sent before the caller sees the
			// message, even when the caller then drops it as a repeat.
			new MessageAckRequest(packet2.getMessageNumber(),
					packet2.getMessageType()).writePacket(
					output, encryptor);
			break;
		}
		default: // 不支持的消息
			String s = "connection.read() received invalide type: "
					+ packet.getPacketType();
			packet = null;
		}

		return packet;
	}
	private Socket socket;
	private DataInputStream input;
	private DataOutputStream output;

	/**
	 * Returns true only when the server accepts the device bind. If the stored appid is missing it
	 * is read as 0; when it differs from appId the token is removed and handshake runs. For
	 * example, stored 2 with appId 3 forces a handshake.
	 */
	public final boolean login() {
		// 检查appid是否发生了变化，若变化则清除已保存的token
		if (Integer
				.parseInt(PushStorage.getString(
						"appid", "0")) != appId) PushStorage
				.remove("token");

		// 如果没有token，则握手获取一个
		if (PushStorage.has("token")
				|| handshake()) {
			// 记录appid情况
			PushStorage.put("appid", String.valueOf(appId));

			// 关闭旧连接
			if (socket != null && !socket.isClosed()) {
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			try {
				// 连接 Push 服务器
				socket = new Socket();
				// The ciphers are reset again here because handshake may already have used them on
				// its own socket.
				resetCiphers();
				socket.setKeepAlive(true);
				socket.connect(new InetSocketAddress("push.server.example", ServerPort.getPort()), 10000);
				input = new DataInputStream(socket.getInputStream());
				output = new DataOutputStream(socket.getOutputStream());

				// 发送Device请求
				String token = PushStorage.getString(
						"token", null);
				new DeviceBindRequest(uniqueId, appId, apiKey, extras, token).writePacket(
						output, encryptor);
				// 读取Device响应
				DeviceBindResponse resp = (DeviceBindResponse) BasePacket
						.readPacket(input, decryptor);
				// A response flagged as already bound removes the stored token, so the next login
				// runs handshake again.
				if (resp == null || !resp.isSuccess()) {
					// 如果无效 token，则删除
					if (resp != null && resp.isAlreadyBound()) {
						// 无效的token，删除
						PushStorage.remove("token");
					}
					
					return false;
				}
				
				return true;
			} catch (SocketTimeoutException e) {
			} catch (Exception e) {
			}
		}
		
		return false;
	}

	/**
	 * Serves as the heartbeat, and readPacket handles the reply as type 4. Nothing is written when
	 * no token is stored.
	 */
	public final void sendToken() throws IOException {
		String token = PushStorage.getString(
				"token", null);
		if (token != null) {
			new TokenUploadRequest(token).writePacket(output, encryptor);
		}
	}

	public final void disconnect() {
		try {
			if (socket != null && !socket.isClosed()) socket.close();
		} catch (IOException e) {
		}
	}

	/**
	 * 登录成功回调，用于更新token。
	 */
	public interface OnRegisterSuccessListener {
		/**
		 * 应用注册回调
		 */
		void onTokenReceived(String token);
	}
}
