/*
 * Runs on the main-looper handler and turns looper events into intents for the host app. what 1
 * carries message text and what 2 carries a token, each as a String obj. Each intent is limited to
 * the app's own package. It starts the set service class, or is broadcast with the configured
 * action when no service is set.
 */
package com.baidu.education.push.sdk;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class MessageHandlerCallback implements Handler.Callback {
		final PushManager2 owner;

		MessageHandlerCallback(PushManager2 manager) {
			this.owner = manager;
		}

		@Override
		public final boolean handleMessage(Message paramMessage) {
			Intent intent;
			boolean handled;

			intent = new Intent();
			handled = true;
			switch (paramMessage.what) {
			case 1: // 收到消息

				intent.putExtra("message", (String) paramMessage.obj);
				intent.setPackage(owner.context.getPackageName());
				if (this.owner.messageService != null) {
					intent.setClass(owner.context,
							this.owner.messageService);
					owner.context.startService(intent);
				} else {
					intent.setAction(this.owner.messageAction);
					owner.context.sendBroadcast(intent);
				}

				break;
			case 2: // 收到应用注册Token

				intent.putExtra("token", (String) paramMessage.obj);
				intent.setPackage(owner.context.getPackageName());
				if (this.owner.tokenService != null) {
					intent.setClass(owner.context, this.owner.tokenService);
					owner.context.startService(intent);
				} else {
					intent.setAction(this.owner.tokenAction);
					owner.context.sendBroadcast(intent);
				}

				break;
			// Returning false lets the Handler process other codes itself.
			default:
				handled = false;
			}

			return handled;
		}
	}
