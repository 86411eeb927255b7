/*
 * Leads a user into voiceprint setup. initViews hands the agreement checkbox and the begin button
 * to CheckedViewEnabler and fills the name row unless the action type is 1. Begin runs
 * NoiseDetector under a loading dialog; handleMessage then acts on message 1001, opening
 * VoiceSetupActivity for result with the auth SID, action type and CUID when the type is 0, or
 * showing a one-button dialog when it is 1. An OK result from any activity started for result is
 * passed up with setResult and this screen closes. The right title button opens VoiceIntroActivity
 * and the agreement link opens VoiceLicenseActivity.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.commonproject.R;
import com.baidu.commonproject.StringResources;
import com.baidu.commonproject.common.sapi.v6.TitleActivity;
import com.baidu.commonproject.common.sapi.v6.view.ConfirmDialog;
import com.baidu.commonproject.common.sapi.v6.view.LoadingDialog;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.speech.speakerrecognition.publicutility.NoiseDetector;

/**
 * 声纹开通页
 */
public class VoiceGuideActivity extends TitleActivity implements Handler.Callback {

	/**
	 * Read once in onCreate before initViews, which shows its display name if it is not null.
	 */
	private SapiAccount session;

	/**
	 * Bound to the main looper, so handleMessage runs on the UI thread.
	 */
	Handler handler;

	/** 认证SID */
	private String authSid;

	/** 弹出对话框：加载中 */
	private LoadingDialog loadingDialog;

	/** 环境噪音检测 */
	private NoiseDetector noiseDetector;

	/**
	 * 隐藏等待loading界面
	 */
	private void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 初始化界面
	 */
	@Override
	protected final void initViews() {
		super.initViews();
		// rightButton comes from TitleActivity and is given the intro label before being shown.
		rightButton.setText(StringResources.voice_guide_intro);
		setRightButtonVisibility(View.VISIBLE);
		setTitleResId(StringResources.voice_guide_title);
		View v = findViewById(R.id.bdsapi_voice_edit_layout);
		// Action type 1 hides the name row; any other value, including the default 0, shows the
		// session's display name.
		if (getIntent().getIntExtra("EXTRA_ACTION_TYPE", 0) == 1) {
			v.setVisibility(View.GONE);
		} else {
			TextView usernameTv = (TextView) findViewById(R.id.bdsapi_voice_input);
			if (session != null) {
				usernameTv.setText(session.displayname);
			}
		}
		View button = findViewById(R.id.bdsapi_voice_guide_begin);
		button.setOnClickListener(this);
		final CheckBox checkbox = (CheckBox) findViewById(R.id.bdsapi_voice_guide_checkbox);
		checkbox.setOnCheckedChangeListener(new CheckedViewEnabler(this, button));
		findViewById(R.id.bdsapi_voice_guide_agreement).setOnClickListener(this);
	}

	@Override
	protected final void onLeftClick() {
		super.onLeftClick();
		finish();
	}

	@Override
	protected final void onRightClick() {
		super.onRightClick();
		startActivity(new Intent(this, VoiceIntroActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bdsapi_common_activity_voice_guide);
		// The session is captured before initViews, which reads it.
		session = SapiAccountManager.getInstance().getSession();
		handler = new Handler(this.getMainLooper(), this);

		try {
			// authSid stays null when the extra is absent or reading throws, and is forwarded as
			// is.
			authSid = getIntent().getStringExtra("EXTRA_AUTH_SID");
		} catch (Throwable e) {
		}
		initViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code counts: an OK result is passed up and this screen closes too.
		if (resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (noiseDetector != null) {
			noiseDetector.cancel();
		}
		dismissLoading();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			// A local that shadows nothing here but must come from an Integer obj, or the cast or
			// unboxing throws.
			int userType = (Integer) msg.obj;
			dismissLoading();
			switch (userType) {
			case 0:
				Intent intent = new Intent(this, VoiceSetupActivity.class);
				// Action type defaults to 0 and CUID to null; a Throwable while copying them is
				// swallowed and the activity still starts.
				intent.putExtra("EXTRA_AUTH_SID", authSid);
				try {
					intent.putExtra("EXTRA_ACTION_TYPE", getIntent().getIntExtra("EXTRA_ACTION_TYPE", 0));
					intent.putExtra("EXTRA_CUID", getIntent().getStringExtra("EXTRA_CUID"));
				} catch (Throwable e) {
				}
				// Started with request code 0; its OK result reaches onActivityResult above.
				startActivityForResult(intent, 0);
				break;
			case 1:
				if (!VoiceGuideActivity.this.isFinishing()) {
					ConfirmDialog dialog = new ConfirmDialog(VoiceGuideActivity.this);
					dialog.setCancelable(false);
					dialog.setButtonCount(1);
					// A single-button dialog that cannot be cancelled.
					dialog.setSingleButton(getString(StringResources.voice_guide_dialog_ok), new DialogDismissListener(this, dialog));
					dialog.setMessage(getString(StringResources.voice_guide_dialog_message));
					dialog.show();
				}
				break;
			}
			break;
		default:
			break;
		}
		// Returns false for every message.
		return false;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.bdsapi_voice_guide_begin) {
			// The dialog is skipped while finishing, but detection still starts below.
			if (!VoiceGuideActivity.this.isFinishing()) {
				loadingDialog = new LoadingDialog(VoiceGuideActivity.this);
				loadingDialog.setMessage(StringResources.voice_noise_detecting);
				loadingDialog.show();
			}
			// A new detector per tap, kept so onDestroy can cancel it.
			noiseDetector = new NoiseDetector();
			noiseDetector.setNoiseDetectorListener(new NoiseDetectorResultListener(VoiceGuideActivity.this));
			noiseDetector.performNoiseDetection();
		} else if (id == R.id.bdsapi_voice_guide_agreement) {
			startActivity(new Intent(this, VoiceLicenseActivity.class));
		}
	}

}
