/*
 * Shows the social-account binding page inside a SapiWebView, built from the bind token and return
 * address passed in the starting intent. onCreate sets the web view layout and reads both extras
 * before calling initViews, because initViews checks the token and looks up the web view. An empty
 * token ends the screen with a toast before any page loads. The left title button steps back
 * through the web history before it closes the activity.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.baidu.commonproject.R;
import com.baidu.commonproject.StringResources;
import com.baidu.commonproject.common.sapi.v6.TitleActivity;
import com.baidu.commonproject.common.sapi.v6.errorview.ErrorViewHelper;
import com.baidu.sapi2.SapiWebView;

/**
 * 社会化绑定页面
 */
public class UniteBindActivity extends TitleActivity {

	/** 页面：绑定Token */
	private String bindToken;

	/** 页面：回跳地址 */
	private String returnUrl;

	/** 社会化绑定页面 */
	private SapiWebView webView;

	@Override
	protected final void initViews() {
		super.initViews();

		// 隐藏右键
		setRightButtonVisibility(View.INVISIBLE);
		// 设置中间文字
		setTitleResId(StringResources.unite_bind_title);

		// TextUtils.isEmpty treats a missing extra (null) and an empty string alike; the return
		// stops setup, so no callbacks are set and nothing loads.
		if (TextUtils.isEmpty(bindToken)) {
			Toast.makeText(UniteBindActivity.this, "参数错误，无法绑定", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		webView = (SapiWebView) findViewById(R.id.bdsapi_center_webview);
		ErrorViewHelper.initErrorViews(UniteBindActivity.this, webView);
		// All callbacks are set before loadUniteBind, so they are in place when the page first
		// reports back.
		webView.setOnBackCallback(new UniteBindBackCallback(this));
		webView.setOnFinishCallback(new UniteBindFinishCallback(this));
		webView.setUniteBindCallback(new UniteBindSuccessCallback(this));
		webView.loadUniteBind(bindToken, returnUrl);
	}

	@Override
	protected final void onLeftClick() {
		super.onLeftClick();
		goBack();
	}

	/**
	 * Package-private, so classes in this package built with this activity, such as the back
	 * callback, can reach it.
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

		// getStringExtra returns null for an absent key; any Throwable while reading is swallowed
		// and leaves the field null, which initViews then treats as missing.
		try {
			bindToken = getIntent().getStringExtra("EXTRA_BIND_TOKEN");
			returnUrl = getIntent().getStringExtra("EXTRA_RETURN_URL");
		} catch (Throwable e) {
		}

		initViews();
	}

}
