/*
 * Account-binding web page: it sets its title, attaches back and finish callbacks to the shared
 * web view, then loads the bind widget.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.commonproject.R;

/**
 * 帐号绑定页面
 */
public class BindWidgetActivity extends SapiWebActivity {

	@Override
	protected final void initViews() {
		super.initViews();

		// 设置中间文字
		setTitleResId(R.string.sapi_bind_widget_title);
		webView.setOnBackCallback(new BindBackListener(this));
		webView.setOnFinishCallback(new BindFinishListener(this));
		webView.loadBindWidget();
	}
}
