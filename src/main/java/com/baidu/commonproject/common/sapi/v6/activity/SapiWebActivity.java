/*
 * Base for account pages that are a single SapiWebView under the title bar. onCreate sets the
 * shared layout and calls initViews, which subclasses extend. The base part hides the right
 * button, finds the web view and adds the offline overlay, so subclass code after super.initViews
 * can use webView. Both the left title tap and the hardware back key go through goBackOrFinish.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.commonproject.R;
import com.baidu.commonproject.common.sapi.v6.TitleActivity;
import com.baidu.commonproject.common.sapi.v6.errorview.ErrorViewHelper;
import com.baidu.sapi2.SapiWebView;

/**
 * 帐号网页页面的共同部分：标题栏加一个 SapiWebView，返回时先回退网页历史
 */
abstract class SapiWebActivity extends TitleActivity {

	/** 帐号网页 */
	SapiWebView webView;

	@Override
	protected void initViews() {
		super.initViews();

		// 隐藏右键
		setRightButtonVisibility(View.INVISIBLE);

		webView = (SapiWebView) findViewById(R.id.bdsapi_center_webview);
		// Must follow the lookup, because the overlay is inserted next to the web view in its
		// parent.
		ErrorViewHelper.initErrorViews(this, webView);
	}

	@Override
	protected void onLeftClick() {
		super.onLeftClick();
		goBackOrFinish();
	}

	/**
	 * 有上一页则回到上一页，否则关闭页面
	 */
	final void goBackOrFinish() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBackOrFinish();
			// Returning true consumes the key, so the default back handling, which would finish
			// the activity, does not run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Webview布局
		setContentView(R.layout.bdsapi_common_activity_webview);
		initViews();
	}
}
