/*
 * Profile-completion web page: it sets its title, attaches back and finish callbacks and an
 * authorization listener to the web view, then loads the fill-profile page.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.commonproject.R;

/**
 * 完善资料（帐号正常化）页面
 */
public class FillUProfileActivity extends SapiWebActivity {

	@Override
	protected final void initViews() {
		super.initViews();

		// 设置中间文字
		setTitleResId(R.string.sapi_fill_profile_title);
		webView.setOnBackCallback(new FillUProfileBackListener(this));
		webView.setOnFinishCallback(new FillUProfileFinishListener(this));
		webView.setAuthorizationListener(new FillUProfileAuthListener(this));
		webView.loadFillUProfile();
	}
}
