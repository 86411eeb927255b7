/*
 * Shows the current account's username and avatar and reacts to results from screens it started.
 * initViews wires the title bar and two click targets, then calls loadAvatar, which either
 * downloads a known avatarUrl through PortraitDownloadTask or asks the account service for user
 * info with the session's bduss. The static helpers scaleAvatar and compressAvatar turn a bitmap
 * into a 160x160 copy and into JPEG bytes, recycling inputs they no longer need. loadTask and
 * progressDialog are shared fields, so onStop can cancel the download and close the dialog.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.commonproject.R;
import com.baidu.commonproject.StringResources;
import com.baidu.commonproject.common.sapi.v6.TitleActivity;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.shell.callback.SapiCallBack;
import com.baidu.sapi2.shell.response.SapiResponse;

import java.io.ByteArrayOutputStream;

/**
 * 个人中心
 */
public class UserProfileActivity extends TitleActivity {

	private TextView usernameView;

	/**
	 * Package-private like the fields below, so task and callback classes built with this activity
	 * can reach them.
	 */
	ImageView avatarView;

	/** 操作中进度条 */
	ProgressDialog progressDialog;

	/** 后台线程：下载头像 */
	AsyncTask<String, Void, Bitmap> loadTask;

	String avatarUrl;

	/**
	 * Built when the activity object is constructed, before onCreate runs.
	 */
	SapiCallBack<SapiResponse> userInfoCallback = new PortraitUploadCallback(this);

	/**
	 * 加载头像
	 */
	final void loadAvatar() {
		if (!TextUtils.isEmpty(avatarUrl)) {
			// The running task is kept in loadTask so onStop can cancel it.
			loadTask = new PortraitDownloadTask(UserProfileActivity.this, (byte) 0).execute(new String[] { avatarUrl });
		} else {
			// Without a known URL the avatar comes through getUserInfo; getSession() must return a
			// session here, or reading bduss throws.
			SapiAccount session = SapiAccountManager.getInstance().getSession();
			SapiAccountManager.getInstance().getAccountService().getUserInfo(new UserPortraitCallback(UserProfileActivity.this), session.bduss);
		}
	}

	/**
	 * 隐藏对话框
	 */
	final void dismissProgress() {
		// Skips dismissing while the activity is finishing.
		if (progressDialog != null && !UserProfileActivity.this.isFinishing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 主动回收内存
	 */
	private static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * 缩放头像为160x160，原图不再使用时回收
	 */
	static Bitmap scaleAvatar(UserProfileActivity activity, Bitmap bitmap) {
		// createScaledBitmap may return the same instance when the input is already 160x160, so
		// the input is recycled only when a new bitmap came back.
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 160, 160, true);
		if (scaled != bitmap) {
			recycleBitmap(bitmap);
		}
		return scaled;
	}

	/**
	 * 压缩头像为JPEG，逐步降低质量直至约100KB以内，并回收原图
	 */
	static byte[] compressAvatar(UserProfileActivity activity, Bitmap bitmap) {
		// Each pass halves quality: a result over 104857 bytes retries at 50, 25, 12, 6, 3, 1 and
		// then 0. The loop stops once the bytes fit or quality reaches 0, so the last output can
		// still be over the limit.
		int quality = 100;
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		while (stream.toByteArray().length > 104857 && quality > 0) {
			quality /= 2;
			stream.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
		}
		// The input bitmap is recycled here, so callers must not use it afterwards.
		recycleBitmap(bitmap);
		return stream.toByteArray();
	}

	@Override
	protected final void initViews() {
		super.initViews();

		// 隐藏右键
		setRightButtonVisibility(View.INVISIBLE);
		// 设置中间文字
		setTitleResId(StringResources.user_profile_title);

		View exitButton = findViewById(R.id.bdsapi_profile_exit);
		View blankView = findViewById(R.id.bdsapi_profile_blank);

		exitButton.setOnClickListener(new UserProfileAvatarClickListener(this));
		blankView.setOnClickListener(new UserProfileNoOpClickListener(this));
		usernameView = (TextView) findViewById(R.id.bdsapi_profile_username);
		avatarView = (ImageView) findViewById(R.id.bdsapi_profile_avatar);
		loadAvatar();
	}

	@Override
	protected final void onLeftClick() {
		super.onLeftClick();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bdsapi_common_activity_profile);
		initViews();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// cancel(true) may interrupt a download still in progress; dismissProgress then closes any
		// open dialog.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		dismissProgress();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so a name changed on another screen shows up when the user
		// returns; an empty name keeps the old text.
		String username = SapiAccountManager.getInstance().getSession().username;
		if (!TextUtils.isEmpty(username)) {
			usernameView.setText(username);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1001) {
			// Request 1001 needs an OK result carrying extras; the whole Intent is handed to
			// PortraitUploadTask.
			if (data != null && resultCode == Activity.RESULT_OK && data.getExtras() != null) {
				new PortraitUploadTask(UserProfileActivity.this, data).execute();
			}
		}
		if (requestCode == 1002) {
			if (resultCode == Activity.RESULT_OK) {
				// Request 1002 only confirms success, appending the session's current display name
				// to the message.
				Toast.makeText(UserProfileActivity.this, getString(StringResources.name_adjust_success) + SapiAccountManager.getInstance().getSession().displayname, Toast.LENGTH_SHORT).show();
			}
		}
	}

}
