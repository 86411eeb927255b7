/*
 * Main login page built on the shared web view. initViews records this instance as the static
 * current page and attaches handlers for fast registration, third-party, QR, voice and other login
 * routes. Results for request codes 1001 and 1003 either trigger the refresh handler (result 1001)
 * or show the returned message (result 1002). A scanned QR text (request 1002) is sent to the
 * account service behind a loading dialog. onLoginSuccess finishes whichever page is current.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.baidu.commonproject.R;
import com.baidu.commonproject.common.sapi.v6.view.LoadingDialog;
import com.baidu.commonproject.common.sapi.v6.zxing.activity.CaptureActivity;
import com.baidu.sapi2.SapiAccountManager;

/**
 * 登录页面：帐号网页登录，并由此进入快速注册（1003）、第三方登录（1001）、扫码登录（1002）、声纹登录等
 */
public class LoginActivity extends SapiWebActivity {

	/** 正在显示的登录页，登录成功后由 onLoginSuccess 关闭 */
	private static LoginActivity current;

	private LoginAuthorizationListener authorizationListener;

	private LoginRefreshHandler refreshHandler;

	private LoadingDialog loadingDialog;

	@Override
	protected final void initViews() {
		super.initViews();

		// 设置中间文字
		setTitleResId(R.string.sapi_login_title);

		// Set in initViews, so a later LoginActivity replaces it and onLoginSuccess then finishes
		// only the newest page.
		current = this;
		authorizationListener = new LoginAuthorizationListener(this);
		refreshHandler = new LoginRefreshHandler(this);
		webView.setOnFinishCallback(new LoginFinishCallback(this));
		webView.setAuthorizationListener(authorizationListener);
		webView.setFastRegHandler(new FastRegStarter(this));
		webView.setNMLoginHandler(new NmLoginToastHandler(this));
		webView.setUniteVerifyHandler(new UniteVerifyStarter(this));
		webView.setVoiceLoginHandler(new VoiceLoginStarter(this));
		webView.setSocialLoginHandler(new SocialLoginHandler(this));
		webView.setQrLoginHandler(new QrScanHandler(this));
		webView.loadLogin();
	}

	/**
	 * 登录成功：关闭正在显示的登录页
	 */
	static void onLoginSuccess() {
		if (current != null) {
			current.setResult(Activity.RESULT_OK);
			current.finish();
		}
	}

	/**
	 * 其他页面登录回来后：已登录则按登录成功处理，否则重新加载登录页
	 */
	static void onStateChanged(LoginActivity activity) {
		if (SapiAccountManager.getInstance().isLogin()) {
			// Reuses the listener the web view was given, so a login completed elsewhere takes the
			// same success path as one completed on this page.
			activity.authorizationListener.onSuccess();
		} else {
			activity.webView.loadLogin();
		}
	}

	/**
	 * 请求结束：关闭加载框
	 */
	void onRequestFinished() {
		// isFinishing is checked because the request can end after the page has begun to close.
		if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 第三方登录、快速注册
		if (requestCode == 1001 || requestCode == 1003) {
			// 1001 and 1002 are the success and failure result codes documented by FastRegActivity
			// and SocialLoginActivity.
			if (resultCode == 1001) {
				refreshHandler.sendEmptyMessage(0);
			} else if (resultCode == 1002 && data != null) {
				Toast.makeText(this, data.getStringExtra("result_msg"), Toast.LENGTH_SHORT).show();
			}
		}
		// 扫码登录：用扫到的二维码登录网页端
		if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
			SapiAccountManager.getInstance().getAccountService().qrAppLogin(new QrLoginCallback(this),
					data.getStringExtra(CaptureActivity.EXTRA_RESULT));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Another instance may have become current since this one started, and that reference must
		// be kept.
		if (current == this) {
			current = null;
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}
