/*
 * SMS login page: it sets its title, attaches finish and authorization callbacks to the web view,
 * then loads the SMS login page.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.commonproject.R;

/**
 * 短信登录页面
 */
public class SmsLoginActivity extends SapiWebActivity {

	@Override
	protected final void initViews() {
		super.initViews();

		// 设置中间文字
		setTitleResId(R.string.sapi_sms_login_title);
		webView.setOnFinishCallback(new SmsLoginFinishCallback(this));
		webView.setAuthorizationListener(new SmsLoginAuthListener(this));
		webView.loadSmsLogin();
	}
}
