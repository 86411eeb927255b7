/*
 * Shows the social verification page inside a SapiWebView, built from a verify token, a return
 * address and a summary text taken from the starting intent. onCreate reads the three extras after
 * setting the layout, then calls initViews, which needs the token already set. Only the token is
 * required: an empty one shows a toast and finishes. Back navigation, through the title bar or the
 * page's back callback, walks the web history before the activity closes.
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
 * 社会化验证
 */
public class UniteVerifyActivity extends TitleActivity {

	/** 页面：验证Token */
	private String verifyToken;

	/** 页面：回跳地址 */
	private String returnUrl;

	/** 页面：摘要信息 */
	private String adText;

	/** 社会化验证页面 */
	private SapiWebView webView;

	@Override
	protected final void initViews() {
		super.initViews();

		// 隐藏右键
		setRightButtonVisibility(View.INVISIBLE);
		// 设置中间文字
		setTitleResId(StringResources.unite_verify_title);

		// Only verifyToken is checked here; returnUrl and adText may still be null and are passed
		// to loadUniteVerify unchanged.
		if (TextUtils.isEmpty(verifyToken)) {
			Toast.makeText(UniteVerifyActivity.this, "参数错误，无法绑定", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		webView = (SapiWebView) findViewById(R.id.bdsapi_center_webview);
		ErrorViewHelper.initErrorViews(UniteVerifyActivity.this, webView);
		// Callbacks are registered before loadUniteVerify so they exist when the page first calls
		// back.
		webView.setOnBackCallback(new UniteVerifyBackCallback(this));
		webView.setOnFinishCallback(new UniteVerifyFinishCallback(this));
		webView.setUniteVerifyCallback(new UniteVerifySuccessCallback(this));
		webView.loadUniteVerify(verifyToken, returnUrl, adText);
	}

	@Override
	protected final void onLeftClick() {
		super.onLeftClick();
		goBack();
	}

	/**
	 * Goes back one page while the web view has history; with none left, the activity finishes.
	 * Package-private so classes in this package holding this activity can reach it.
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

		// Absent extras come back as null, and a Throwable while reading is swallowed, leaving the
		// fields null.
		try {
			verifyToken = getIntent().getStringExtra("EXTRA_VERIFY_TOKEN");
			returnUrl = getIntent().getStringExtra("EXTRA_RETURN_URL");
			adText = getIntent().getStringExtra("EXTRA_AD_TEXT");
		} catch (Throwable e) {
		}

		initViews();
	}

}
