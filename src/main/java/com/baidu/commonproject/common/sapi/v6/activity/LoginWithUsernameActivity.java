/*
 * Login web page for a given account: it sets the login title, attaches finish and authorization
 * callbacks, then loads login with the EXTRA_USERNAME string from the launching intent.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.commonproject.R;

/**
 * 带用户名的登录页面（EXTRA_USERNAME），登录成功返回 RESULT_OK
 */
public class LoginWithUsernameActivity extends SapiWebActivity {

	@Override
	protected final void initViews() {
		super.initViews();

		// 设置中间文字
		setTitleResId(R.string.sapi_login_title);
		webView.setOnFinishCallback(new UsernameLoginFinishCallback(this));
		webView.setAuthorizationListener(new UsernameLoginAuthorizationListener(this));
		webView.loadLogin(getIntent().getStringExtra("EXTRA_USERNAME"));
	}
}
