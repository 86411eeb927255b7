/*
 * Quick user registration page: it uses the register title, attaches finish and authorization
 * callbacks to the web view, then loads the quick-registration page.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.commonproject.R;

/**
 * 快速注册用户页面
 */
public class QuickUserRegActivity extends SapiWebActivity {

	@Override
	protected final void initViews() {
		super.initViews();

		// 设置中间文字
		setTitleResId(R.string.sapi_register_title);
		webView.setOnFinishCallback(new QuickUserRegFinishCallback(this));
		webView.setAuthorizationListener(new QuickUserRegAuthorizationListener(this));
		webView.loadQuickUserReg();
	}
}
