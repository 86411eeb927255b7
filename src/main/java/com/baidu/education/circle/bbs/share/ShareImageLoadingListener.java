/*
 * Links ImageLoader to ShareActivity for a single share request, carrying the share type chosen at
 * tap time. A loaded bitmap is passed to ShareActivity.shareContent. A missing or empty bitmap, or
 * a failed load, shows a share-failed toast instead.
 */
package com.baidu.education.circle.bbs.share;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.util.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

final class ShareImageLoadingListener implements ImageLoadingListener {

	final String shareType;
	final ShareActivity activity;

	ShareImageLoadingListener(ShareActivity activity, String shareType) {
		this.activity = activity;
		this.shareType = shareType;
	}

	@Override
	public final void onLoadingCancelled(String arg0, View arg1) {
	}

	@Override
	public final void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		// A bitmap with zero row bytes is treated as empty and rejected like a null one.
		if (arg2 == null || 0 == arg2.getRowBytes()) {
			ToastUtil.showToast(activity.getApplicationContext(), R.string.share_failed);
			return;
		} else {
			activity.shareContent(shareType, arg2);
		}
	}

	/**
	 * Load failure shows a toast and shares nothing; cancellation does nothing.
	 */
	@Override
	public final void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		ToastUtil.showToast(activity.getApplicationContext(), R.string.share_failed);
	}

	@Override
	public final void onLoadingStarted(String arg0, View arg1) {
	}
}
