/*
 * Singleton that runs the push client for the app. register stores the settings and starts a
 * MessageLooper, with this object as both the message listener and the token listener. Callbacks
 * from that thread go through a main-looper Handler to MessageHandlerCallback. Connectivity and
 * keep-alive broadcasts restart a missing looper. A wakeup alarm for the keep-alive broadcast is
 * set on connect, after each handled packet, and 1 to 3 minutes after the looper ends. close
 * unregisters both receivers and stops the looper.
 */
package com.baidu.education.push.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Map;
import java.util.Random;

public final class PushManager2 implements
		Connection.OnRegisterSuccessListener,
		MessageLooper.OnMessageListener {
	private static PushManager2 instance = null;
	
	Context context;
	String tokenAction;
	String messageAction;
	Class<? extends Service> tokenService;
	Class<? extends Service> messageService;
	private String apiKey;
	private String uniqueId;
	
	ConnectivityManager connectivityManager = null;
	private Handler handler;
	private AlarmManager alarmManager = null;
	MessageLooper looper = null;
	private int appId = 0;
	private Map<String, String> extras = null;
	private Random random = new Random();
	boolean started = false;
	
	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
	BroadcastReceiver keepAliveReceiver = new KeepAliveReceiver(this);
	private Handler.Callback handlerCallback = new MessageHandlerCallback(this);

	private PushManager2(Context ctx) {
		this.context = ctx;
		this.connectivityManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		this.alarmManager = (AlarmManager) ctx
				.getSystemService(Context.ALARM_SERVICE);

		// Built on the main looper, so intents are sent from the main thread and not from the
		// looper thread.
		this.handler = new Handler(ctx.getMainLooper(), handlerCallback);

		ctx.registerReceiver(connectivityReceiver, new IntentFilter(
						ConnectivityManager.CONNECTIVITY_ACTION));
		ctx.registerReceiver(keepAliveReceiver,
				new IntentFilter("com.baidu.android.push.intent.KEEP_ALIVE"));
	}

	/**
	 * Only the first context is kept; later calls return the same instance whatever context they
	 * pass.
	 */
	public static synchronized PushManager2 getInstance(Context ctx) {
		if (instance == null) instance = new PushManager2(ctx);

		return instance;
	}

	private void scheduleKeepAlive(long after) {
		if(ServerPort.debug){
			String i = "scheduled to after " + after + "ms";
		}

		Intent intent = new Intent("com.baidu.android.push.intent.KEEP_ALIVE");
		intent.setPackage(context.getPackageName());

		// The same action and request code with FLAG_CANCEL_CURRENT replace the pending alarm, so
		// only the latest schedule fires.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		long interval = SystemClock.elapsedRealtime() + after;

		this.alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, interval, pi);
	}

	/**
	 * 启动Looper<br>
	 */
	final synchronized void startLooper() {
		// A new thread starts only if none is alive and both uniqueId and apiKey are non-empty.
		if ((this.looper == null || !this.looper.isAlive())
				&& !TextUtils.isEmpty(uniqueId) && !TextUtils.isEmpty(apiKey)) {
			this.looper = new MessageLooper(uniqueId, appId, apiKey, extras,
							this, this);
			this.looper.start();
		}
	}

	/**
	 * 关闭Looper<br>
	 */
	private synchronized void stopLooper() {
		// Interrupting the thread and clearing its listener keep the old thread's end callback
		// from reaching this manager.
		if (this.looper != null) {
			// 关闭Looper<br>
			this.looper.interrupt();
			this.looper.clearListener();
			this.looper = null;

			// 取消定时器<br>
			Intent intent = new Intent("com.baidu.android.push.intent.KEEP_ALIVE");
			intent.setPackage(this.context.getPackageName());

			PendingIntent pi = PendingIntent.getBroadcast(this.context, 0,
					intent, PendingIntent.FLAG_CANCEL_CURRENT);
			if (pi != null) {
				this.alarmManager.cancel(pi);
			}
		}
	}

	/**
	 * Has an effect only while not started. appId is set to 3 and the return value is always 3.
	 * uniqueId is derived from appkey and kept by PushStorage, and deviceClientId becomes apiKey.
	 */
	public final synchronized int register(String appkey,
			String messageAction, String tokenAction, String deviceClientId) {
		if (!this.started) {
			PushStorage.init(context);
			
			this.appId = 3;
			this.uniqueId = PushStorage.getUniqueId(appkey);
			this.messageAction = messageAction;
			this.tokenAction = tokenAction;
			this.messageService = null;
			this.tokenService = null;
			this.apiKey = deviceClientId;
			this.extras = null;
			
			this.startLooper();
			this.started = true;
		}

		return 3;
	}

	/**
	 * 连接成功回调
	 */
	@Override
	public final void onConnected() {
		this.scheduleKeepAlive(60000);
	}

	@Override
	public final void onHeartbeatInterval(long millis) {
		this.scheduleKeepAlive(millis);
	}

	@Override
	public final void onTokenReceived(String token) {
		this.handler.obtainMessage(2, token).sendToTarget();
	}

	/**
	 * 连接断开回调
	 */
	@Override
	public final void onLooperEnd() {
		this.stopLooper();

		// Clearing started stops ConnectivityReceiver from restarting the looper, so the alarm
		// below reconnects. nextInt(120000) + 60000 gives 60000 to 179999 ms.
		this.started = false;

		// 1-3分钟后重连
		scheduleKeepAlive(random.nextInt(120000) + 60000);
	}

	@Override
	public final void onMessage(String data) {
		this.handler.obtainMessage(1, data).sendToTarget();
	}

	public final synchronized void close() {
		try {
			this.context.unregisterReceiver(keepAliveReceiver);
		} catch (IllegalArgumentException e) {
		}
		try {
			this.context.unregisterReceiver(connectivityReceiver);
		} catch (IllegalArgumentException e) {
		}

		this.stopLooper();
		this.started = false;
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}
}
