/*
 * Shows the forgot-password account web page: after the base setup it sets the title, routes the
 * web view's back, finish and change-password callbacks to this screen, then loads the page.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.commonproject.R;

/**
 * 找回密码页面
 */
public class ForgetPwdActivity extends SapiWebActivity {

	@Override
	protected final void initViews() {
		super.initViews();

		// 设置中间文字
		setTitleResId(R.string.sapi_forget_pwd_title);
		webView.setOnBackCallback(new ForgetPwdBackCallback(this));
		webView.setOnFinishCallback(new ForgetPwdFinishCallback(this));
		webView.setChangePwdCallback(new ForgetPwdChangeCallback(this));
		webView.loadForgetPwd();
	}
}
