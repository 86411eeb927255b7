/*
 * Identity-verification web page. After the base class finds the web view, it sets the title and
 * hooks the back, finish and auth-result callbacks. It then loads the auth widget with the
 * EXTRA_BDUSS string from the launching intent.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.commonproject.R;

/**
 * 身份验证页面（EXTRA_BDUSS），验证通过返回 RESULT_OK 与 EXTRA_AUTH_SID
 */
public class AuthWidgetActivity extends SapiWebActivity {

	@Override
	protected final void initViews() {
		super.initViews();

		// 设置中间文字
		setTitleResId(R.string.sapi_auth_widget_title);
		webView.setOnBackCallback(new AuthWidgetBackCallback(this));
		webView.setOnFinishCallback(new AuthWidgetFinishCallback(this));
		webView.setAuthWidgetCallback(new AuthWidgetResultListener(this));
		webView.loadAuthWidget(getIntent().getStringExtra("EXTRA_BDUSS"));
	}
}
