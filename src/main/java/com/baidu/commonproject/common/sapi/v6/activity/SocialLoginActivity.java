/*
 * Third-party login page: it sets its title and attaches callbacks, with the back callback also
 * given the web view. It then loads social login for the SocialType passed as the "social_type"
 * serializable extra.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.commonproject.R;
import com.baidu.sapi2.utils.enums.SocialType;

/**
 * 第三方帐号登录页面（social_type）：成功返回 1001，失败返回 1002（附 result_code、result_msg）
 */
public class SocialLoginActivity extends SapiWebActivity {

	@Override
	protected final void initViews() {
		super.initViews();

		// 设置中间文字
		setTitleResId(R.string.sapi_social_login_title);
		webView.setOnBackCallback(new SocialLoginBackCallback(this, webView));
		webView.setOnFinishCallback(new SocialLoginFinishCallback(this));
		webView.setAuthorizationListener(new SocialLoginAuthListener(this));
		// If the extra is absent, getSerializableExtra returns null and null is passed on.
		webView.loadSocialLogin((SocialType) getIntent().getSerializableExtra("social_type"));
	}
}
