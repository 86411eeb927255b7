package com.baidu.education.circle.bbs.share;

import com.baidu.chunmiao.R;
import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.commonproject.a.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every outcome, cancel included, ends with SocialShare.clean(). Cancel shows no toast.
 */
class ShareActivity$DefaultListener implements IBaiduListener {

	final ShareActivity activity;

	ShareActivity$DefaultListener(final ShareActivity shareActivity) {
		activity = shareActivity;
	}

	@Override
	public void onComplete() {
		// The application context lets the toast show even if this activity has gone.
		ToastUtil.showToast(activity.getApplicationContext(), R.string.share_complete);
		SocialShare.clean();

	}

	@Override
	public void onComplete(JSONObject arg0) {
		ToastUtil.showToast(activity.getApplicationContext(), R.string.share_complete);
		SocialShare.clean();

	}

	@Override
	public void onComplete(JSONArray arg0) {
		ToastUtil.showToast(activity.getApplicationContext(), R.string.share_complete);
		SocialShare.clean();
	}

	@Override
	public void onCancel() {
		SocialShare.clean();
	}

	@Override
	public void onError(BaiduException arg0) {
		ToastUtil.showToast(activity.getApplicationContext(), R.string.auth_failed);
		SocialShare.clean();
	}

}
