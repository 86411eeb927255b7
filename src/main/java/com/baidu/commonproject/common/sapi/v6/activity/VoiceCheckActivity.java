/*
 * Runs the voiceprint check for a user who is logged in, passed in through intent extras, or who
 * types a username. Submit either starts noise detection first or calls startVoiceCheck; both
 * paths end in the account service's voiceCheck with voiceCheckCallback while a LoadingDialog
 * shows. handleMessage runs on a main-looper handler and acts on message 1001, whose Integer
 * payload picks between opening VoiceLoginActivity and showing a confirm dialog. allowRetry,
 * textMode, inputText and firstCheck are package-private state that listener classes built with
 * this activity can set before sendVoiceCheck reads them. onActivityResult handles the login
 * result (1001), which restarts the check, and the result that moves on to VoiceGuideActivity
 * (1002).
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.baidu.commonproject.R;
import com.baidu.commonproject.StringResources;
import com.baidu.commonproject.common.sapi.v6.TitleActivity;
import com.baidu.commonproject.common.sapi.v6.view.ConfirmDialog;
import com.baidu.commonproject.common.sapi.v6.view.LoadingDialog;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.shell.callback.VoiceCheckCallBack;
import com.baidu.sapi2.shell.response.VoiceCheckResponse;
import com.baidu.speech.speakerrecognition.publicutility.NoiseDetector;

/**
 * 声纹开通
 */
public class VoiceCheckActivity extends TitleActivity implements Handler.Callback, TextWatcher {

	/** 弹出对话框：加载中 */
	private LoadingDialog loadingDialog;

	/**
	 * Typed username, used only when the user is not logged in and userType is not 1.
	 */
	private AutoCompleteTextView inputView;

	private View clearButton;

	private View submitButton;

	/** 用户类型 */
	private int userType;

	/** 主线程回调 */
	Handler handler;

	/**
	 * Starts true and is cleared when a login result (request 1001) comes back.
	 */
	boolean firstCheck = true;

	/**
	 * Reset to true for each typed check and set false by disableRetry; sendVoiceCheck passes it
	 * to voiceCheck.
	 */
	boolean allowRetry = true;

	/**
	 * Reset to false for each typed check; sendVoiceCheck passes it to voiceCheck.
	 */
	boolean textMode = false;

	/** 是否登陆 */
	boolean loggedIn = false;

	/**
	 * Taken from EXTRA_UID and passed on to VoiceLoginActivity.
	 */
	String uid;

	/** 输入的用户名 */
	String inputText;

	/** 环境噪音检测 */
	private NoiseDetector noiseDetector;

	/**
	 * Built at construction, so the same callback instance serves every check.
	 */
	private VoiceCheckCallBack voiceCheckCallback = new VoiceCheckCallback(VoiceCheckActivity.this);

	/**
	 * 等待loading界面
	 */
	private void showLoading() {
		// Each call creates a new dialog and replaces the field, so the field holds the newest
		// dialog, which is the one dismissLoading closes.
		if (!VoiceCheckActivity.this.isFinishing()) {
			loadingDialog = new LoadingDialog(VoiceCheckActivity.this);
			loadingDialog.show();
		}
	}

	/**
	 * 隐藏等待loading界面
	 */
	final void dismissLoading() {
		// The dialog is dismissed only if it exists and is showing.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 声纹开通
	 */
	final void sendVoiceCheck() {
		showLoading();
		// Reads inputText, allowRetry and textMode as they are now, so callers must set them
		// first, as the typed path of startVoiceCheck does.
		SapiAccountManager.getInstance().getAccountService().voiceCheck(voiceCheckCallback, inputText, allowRetry, textMode);
	}

	/**
	 * 噪音检测
	 */
	final void startNoiseDetection() {
		// The dialog is skipped while finishing, but detection still starts.
		if (!VoiceCheckActivity.this.isFinishing()) {
			loadingDialog = new LoadingDialog(VoiceCheckActivity.this);
			loadingDialog.setMessage(StringResources.voice_noise_detecting);
			loadingDialog.show();
		}
		// A new detector each time, kept in the field so onDestroy can cancel it.
		noiseDetector = new NoiseDetector();
		// 设置噪音检测回调
		noiseDetector.setNoiseDetectorListener(new VoiceCheckNoiseListener(VoiceCheckActivity.this));
		noiseDetector.performNoiseDetection();
	}

	/**
	 * 弹出带声纹开通结果的确认对话框
	 */
	static void showVoiceCheckResponseDialog(VoiceCheckActivity activity, VoiceCheckResponse response) {
		// Not cancelable, so the user must pick a button; the response goes on to the positive
		// button's listener.
		if (!activity.isFinishing()) {
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setCancelable(false);
			dialog.setButtonCount(2);
			dialog.setMessage(activity.getString(StringResources.voice_check_response_message));
			dialog.setNegativeButton(activity.getString(StringResources.voice_check_response_cancel), new VoiceCheckDismissFinishListener(activity, dialog));
			dialog.setPositiveButton(activity.getString(StringResources.voice_check_response_ok), new VoiceCheckResultClickListener(activity, dialog, response));
			dialog.show();
		}
	}

	/**
	 * 关闭重试，始终返回false
	 */
	static boolean disableRetry(VoiceCheckActivity activity) {
		// Sets allowRetry false for the next sendVoiceCheck and returns false in every case.
		activity.allowRetry = false;
		return false;
	}

	/**
	 * 弹出确认对话框
	 */
	static void showVoiceCheckConfirmDialog(VoiceCheckActivity activity) {
		if (!activity.isFinishing()) {
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setCancelable(false);
			dialog.setButtonCount(2);
			dialog.setMessage(activity.getString(StringResources.voice_check_confirm_message));
			dialog.setNegativeButton(activity.getString(StringResources.voice_check_confirm_cancel), new VoiceCheckDisableListener(activity, dialog));
			dialog.setPositiveButton(activity.getString(StringResources.voice_check_confirm_ok), new VoiceCheckEnableListener(activity, dialog));
			dialog.show();
		}
	}

	/**
	 * UI初始化
	 */
	@Override
	protected final void initViews() {
		super.initViews();

		// 隐藏右键
		setRightButtonVisibility(View.INVISIBLE);
		// 设置中间文字
		setTitleResId(StringResources.voice_check_title);

		ViewSwitcher switcher = (ViewSwitcher) findViewById(R.id.bdsapi_voice_input_container);
		inputView = (AutoCompleteTextView) findViewById(R.id.bdsapi_voice_input);
		// Text changes drive afterTextChanged, which toggles the clear button and submit.
		inputView.addTextChangedListener(this);
		clearButton = findViewById(R.id.bdsapi_voice_clear);
		// Clear and submit are both handled by this activity's onClick.
		clearButton.setOnClickListener(this);
		TextView usernameView = (TextView) findViewById(R.id.bdsapi_voice_username);
		submitButton = findViewById(R.id.bdsapi_voice_submit);
		submitButton.setOnClickListener(this);

		// Logged-in users and userType 1 see child 1 with submit enabled; userType 1 also hides
		// the name row, while a logged-in user sees the session's display name. Everyone else sees
		// child 0 with submit disabled until text is typed, e.g. userType 0 and not logged in.
		if (loggedIn || userType == 1) {
			switcher.setDisplayedChild(1);
			if (userType == 1) {
				findViewById(R.id.bdsapi_voice_edit_layout).setVisibility(View.GONE);
			} else {
				usernameView.setText(SapiAccountManager.getInstance().getSession("displayname"));
			}
			submitButton.setEnabled(true);
		} else {
			switcher.setDisplayedChild(0);
			submitButton.setEnabled(false);
		}
	}

	/**
	 * 开始声纹验证
	 */
	private void startVoiceCheck() {
		// The logged-in path sends the session's bduss and leaves allowRetry, textMode and
		// inputText unchanged.
		if (loggedIn) {
			showLoading();
			SapiAccountManager.getInstance().getAccountService().voiceCheck(voiceCheckCallback, SapiAccountManager.getInstance().getSession("bduss"));
		} else {
			allowRetry = true;
			textMode = false;
			// getText() can be null, which is read as an empty string and rejected below.
			inputText = inputView.getText() == null ? "" : inputView.getText().toString();
			if (TextUtils.isEmpty(inputText)) {
				Toast.makeText(VoiceCheckActivity.this, StringResources.voice_check_input_empty, Toast.LENGTH_SHORT).show();
			} else {
				sendVoiceCheck();
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Clearing the input hides the clear button and disables submit again.
		if (s == null || TextUtils.isEmpty(s.toString())) {
			clearButton.setVisibility(View.GONE);
			submitButton.setEnabled(false);
		} else {
			clearButton.setVisibility(View.VISIBLE);
			submitButton.setEnabled(true);
		}
	}

	@Override
	protected final void onLeftClick() {
		super.onLeftClick();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bdsapi_common_activity_voice_check);
		// Bound to the main looper, so handleMessage runs on the UI thread.
		handler = new Handler(this.getMainLooper(), this);
		// Read once before initViews; afterwards only a login result (request 1001) changes it.
		loggedIn = SapiAccountManager.getInstance().isLogin();

		try {
			// userType is 0 when the extra is absent; a Throwable while reading is swallowed and
			// keeps the defaults.
			userType = getIntent().getIntExtra("EXTRA_USER_TYPE", 0);
			uid = getIntent().getStringExtra("EXTRA_UID");
		} catch (Throwable e) {
		}

		initViews();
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1001) {
			if (resultCode == Activity.RESULT_OK) {
				loggedIn = true;
				firstCheck = false;
				// loggedIn is now true, so startVoiceCheck takes the logged-in branch and sends
				// the session's bduss.
				startVoiceCheck();
			}
		}
		if (requestCode == 1002) {
			if (resultCode == Activity.RESULT_OK) {
				// 通过Intent传递SID
				Intent intent = new Intent(this, VoiceGuideActivity.class);
				try {
					// A null data makes this throw inside the try, which is swallowed, so
					// VoiceGuideActivity starts without the SID.
					intent.putExtra("EXTRA_AUTH_SID", data.getStringExtra("EXTRA_AUTH_SID"));
				} catch (Throwable e) {
				}
				startActivity(intent);
				finish();
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			// This local userType is the message's value and shadows the field; obj must be an
			// Integer, or the cast or unboxing throws.
			int userType = (Integer) msg.obj;
			dismissLoading();
			switch (userType) {
			// Type 0 hands off to VoiceLoginActivity with uid and closes this screen.
			case 0:
				// 跳转到声纹登录界面
				Intent intent = new Intent(this, VoiceLoginActivity.class);
				intent.putExtra("EXTRA_UID", uid);
				startActivity(intent);
				finish();
				break;
			case 1:
				// Type 1 asks the user, in a two-button dialog that cannot be cancelled, whether
				// to continue or use another login method.
				if (!VoiceCheckActivity.this.isFinishing()) {
					ConfirmDialog dialog = new ConfirmDialog(VoiceCheckActivity.this);
					dialog.setCancelable(false);
					dialog.setButtonCount(2);
					dialog.setNegativeButton("其他登录方式", new VoiceCheckCancelListener(VoiceCheckActivity.this, dialog));
					dialog.setPositiveButton("继续", new VoiceCheckLoginListener(VoiceCheckActivity.this, dialog));
					dialog.setMessage(getString(StringResources.voice_check_guide_message));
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
		// userType 1 runs noise detection first; other types start the check directly.
		if (v.getId() == R.id.bdsapi_voice_clear) {
			// Setting null empties the field, which triggers afterTextChanged and disables submit.
			inputView.setText(null);
		} else if (v.getId() == R.id.bdsapi_voice_submit) {
			if (userType == 1) {
				startNoiseDetection();
			} else {
				startVoiceCheck();
			}
		}
	}

}
