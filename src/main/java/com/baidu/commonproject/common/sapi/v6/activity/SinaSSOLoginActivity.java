/*
 * Sina Weibo login page. It sets the social-login title and the back, finish and authorization
 * callbacks. Instead of loading a page directly, it sends a handler given this activity an empty
 * message whose what is the Sina Weibo social type.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.commonproject.R;
import com.baidu.sapi2.utils.enums.SocialType;

/**
 * 新浪微博登录页面
 */
public class SinaSSOLoginActivity extends SapiWebActivity {

	@Override
	protected final void initViews() {
		super.initViews();

		// 设置中间文字
		setTitleResId(R.string.sapi_social_login_title);
		webView.setOnBackCallback(new SinaSSOBackCallback(this));
		webView.setOnFinishCallback(new SinaSsoLoginFinishCallback(this));
		webView.setAuthorizationListener(new SinaSsoLoginAuthListener(this));
		new SinaSsoLoginHandler(this).sendEmptyMessage(SocialType.SINA_WEIBO.getType());
	}
}
