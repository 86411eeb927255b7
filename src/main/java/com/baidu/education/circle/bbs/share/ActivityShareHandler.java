/*
 * Runs on the activity's looper for ActivityShare. Each message dismisses a showing loading
 * dialog, and message 0, which is posted after a successful share, also finishes the activity.
 */
package com.baidu.education.circle.bbs.share;

import android.os.Handler;
import android.os.Message;

/**
 * 分享结束后返回当前Activity可进行的操作
 */
final class ActivityShareHandler extends Handler {

	final ActivityShare activity;

	ActivityShareHandler(final ActivityShare act) {
		activity = act;
	}

	final public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 如果处于加载中
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		// 如果是分享成功则回退页面, 0为成功
		if (msg.what == 0) {
			activity.finish();
		}
	}
}
