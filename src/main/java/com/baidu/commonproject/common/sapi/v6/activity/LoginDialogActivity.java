/*
 * Shows login in a dialog instead of a full page. onCreate builds a SapiWebView in code, attaches
 * its finish and authorization callbacks, and makes it the content of an untitled Dialog. It wires
 * the page's button to a listener that is handed this activity. onDestroy dismisses the dialog so
 * it is not left attached to a destroyed activity.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.baidu.commonproject.R;
import com.baidu.sapi2.SapiWebView;

/**
 * 对话框登录：点击登录按钮，在对话框中显示登录网页
 */
public class LoginDialogActivity extends Activity {

	/** 登录网页 */
	SapiWebView webView;

	/** 装登录网页的对话框 */
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sapi_activity_login_dialog);

		webView = new SapiWebView(this);
		webView.setOnFinishCallback(new LoginDialogFinishCallback(this));
		webView.setAuthorizationListener(new LoginDialogAuthorizationListener(this));

		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(webView);

		findViewById(R.id.sapi_login_dialog_button).setOnClickListener(new LoginDialogClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dialog.dismiss();
	}
}
