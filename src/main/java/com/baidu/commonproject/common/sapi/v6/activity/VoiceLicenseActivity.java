/*
 * Shows a fixed voiceprint service agreement page in a SapiWebView. Unlike the other web pages
 * here it needs no intent data, so initViews always loads the page. Back navigation from the title
 * bar or the page's back callback steps through the web history and closes the screen once it is
 * empty.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.os.Bundle;
import android.view.View;

import com.baidu.commonproject.R;
import com.baidu.commonproject.StringResources;
import com.baidu.commonproject.common.sapi.v6.TitleActivity;
import com.baidu.commonproject.common.sapi.v6.errorview.ErrorViewHelper;
import com.baidu.sapi2.SapiWebView;

/**
 * 服务协议页
 */
public class VoiceLicenseActivity extends TitleActivity{

	/** 地址：协议内容 */
	private final static String REGISTER_AGREEMENT_URL = "http://wappass.baidu.com/static/appsapi/html/agreement_voice.html";

	/** 服务协议页面 */
	private SapiWebView webView;

	@Override
	protected final void initViews() {
		super.initViews();

		// 隐藏右键
		setRightButtonVisibility(View.INVISIBLE);
		// 设置中间文字
		setTitleResId(StringResources.voice_license_title);

		webView = (SapiWebView) findViewById(R.id.bdsapi_center_webview);
		ErrorViewHelper.initErrorViews(VoiceLicenseActivity.this, webView);
		// Both callbacks are set before loadUrl, so they exist when the page first reports back.
		webView.setOnBackCallback(new LicenseBackListener(this));
		webView.setOnFinishCallback(new LicenseFinishListener(this));
		webView.loadUrl(REGISTER_AGREEMENT_URL);
	}

	@Override
	protected final void onLeftClick() {
		super.onLeftClick();
		goBack();
	}

	/**
	 * Package-private so classes in this package built with this activity can reach it; with no
	 * history left, the activity finishes.
	 */
	final void goBack() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Webview布局
		setContentView(R.layout.bdsapi_common_activity_webview);
		initViews();
	}

}
