/*
 * Fast-registration web page: it sets its title, attaches a finish callback and an authorization
 * listener, then loads the page. Unlike several sibling pages, it registers no back callback.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.commonproject.R;

/**
 * 快速注册页面：成功返回 1001，失败返回 1002（附 result_code、result_msg）
 */
public class FastRegActivity extends SapiWebActivity {

	@Override
	protected final void initViews() {
		super.initViews();

		// 设置中间文字
		setTitleResId(R.string.sapi_fast_reg_title);
		webView.setOnFinishCallback(new FastRegFinishListener(this));
		webView.setAuthorizationListener(new FastRegAuthListener(this));
		webView.loadFastReg();
	}
}
