/*
 * Registration web page: it sets the register title, attaches finish and authorization callbacks
 * to the web view, then loads the registration page.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.commonproject.R;

/**
 * 注册页面
 */
public class RegisterActivity extends SapiWebActivity {

	@Override
	protected final void initViews() {
		super.initViews();

		// 设置中间文字
		setTitleResId(R.string.sapi_register_title);
		webView.setOnFinishCallback(new RegisterFinishCallback(this));
		webView.setAuthorizationListener(new RegisterAuthorizationListener(this));
		webView.loadRegist();
	}
}
