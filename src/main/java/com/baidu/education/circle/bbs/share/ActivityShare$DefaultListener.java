package com.baidu.education.circle.bbs.share;

import com.baidu.chunmiao.R;
import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.education.widget.dialog.ToastManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

/**
 * 分享结果的监听器
 */
class ActivityShare$DefaultListener implements IBaiduListener {

	/**
	 * All three onComplete variants share one pattern: toast success, drop the content, delete the
	 * local image.
	 */
	final ActivityShare activity;

	ActivityShare$DefaultListener(final ActivityShare _act) {
		activity = _act;
	}

	@Override
	public void onComplete(JSONObject arg0) {
		String info = "onComplete" + arg0.toString();

		// 成功取消加载框
		ToastManager taoastManager = ToastManager
				.getInstance(activity);
		taoastManager.setIconAndResText(
				activity.getLayoutInflater(),
				R.drawable.prompt_correct,
				R.string.share_complete);
		taoastManager.show();

		// With shareContent null, a further tap on Share takes the null path in onClick.
		activity.shareContent = null;
		// imagePath is only set by loadBitmap for bare-path URIs. The file is removed after
		// success, and the path is cleared only if the file existed.
		if (activity.imagePath != null && !activity.imagePath.isEmpty()) {
			File file = new File(activity.imagePath);
			if (file.exists()) {
				file.delete();
				activity.imagePath = null;
			}
		}
		// Message 0 both dismisses the dialog and finishes the editor.
		activity.handler.sendEmptyMessage(0);

	}

	@Override
	public void onComplete(JSONArray arg0) {
		String info = "onComplete" + arg0.toString();
		// 成功取消加载框
		ToastManager taoastManager = ToastManager
				.getInstance(activity);
		taoastManager.setIconAndResText(
				activity.getLayoutInflater(),
				R.drawable.prompt_correct,
				R.string.share_complete);
		taoastManager.show();

		activity.shareContent = null;
		if (activity.imagePath != null && !activity.imagePath.isEmpty()) {
			File file = new File(activity.imagePath);
			if (file.exists()) {
				file.delete();
				activity.imagePath = null;
			}
		}
		activity.handler.sendEmptyMessage(0);
	}

	@Override
	public void onCancel() {
		// Message 1 only dismisses the dialog, so the user stays in the editor and can try again.
		activity.handler.sendEmptyMessage(1);
		// 取消加载框
		ToastManager taoastManager = ToastManager
				.getInstance(activity);
		taoastManager.setIconAndResText(
				activity.getLayoutInflater(),
				R.drawable.prompt_warn,
				R.string.share_cancel);
		taoastManager.show();
	}

	@Override
	public void onError(BaiduException arg0) {
		String info = "onError" + arg0.toString();
		activity.handler.sendEmptyMessage(1);
		// 取消加载框
		ToastManager taoastManager = ToastManager
				.getInstance(activity);
		taoastManager.setIconAndResText(
				activity.getLayoutInflater(),
				R.drawable.prompt_error,
				R.string.auth_failed);
		taoastManager.show();
	}

	@Override
	public void onComplete() {
		// Like the other variants, this one sends message 0 to dismiss the dialog and finish the
		// editor.
		ToastManager taoastManager = ToastManager
				.getInstance(activity);
		taoastManager.setIconAndResText(
				activity.getLayoutInflater(),
				R.drawable.prompt_correct,
				R.string.share_complete);
		taoastManager.show();
		activity.shareContent = null;
		if (activity.imagePath != null && !activity.imagePath.isEmpty()) {
			File file = new File(activity.imagePath);
			if (file.exists()) {
				file.delete();
				activity.imagePath = null;
			}
		}
		activity.handler.sendEmptyMessage(0);

	}

};
