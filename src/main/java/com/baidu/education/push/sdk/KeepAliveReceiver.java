/*
 * Handles the keep-alive alarm broadcast by starting a looper when none is set and the active
 * network is connected. It does not check started, so the reconnect alarm set after a looper ends
 * can take effect.
 */
package com.baidu.education.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

final class KeepAliveReceiver extends BroadcastReceiver {
		final PushManager2 owner;

		KeepAliveReceiver(PushManager2 manager) {
			super();
			this.owner = manager;
		}

		@Override
		public final void onReceive(Context ctx, Intent intent) {
			synchronized (this.owner.keepAliveReceiver) {
				if (this.owner.looper == null) {
					NetworkInfo info = this.owner.connectivityManager
							.getActiveNetworkInfo();
					boolean available = info != null ? info.isConnected()
							: false;
					if (available) {
						// 启动连接
						this.owner.startLooper();
					}
				}
			}
		}
	}
