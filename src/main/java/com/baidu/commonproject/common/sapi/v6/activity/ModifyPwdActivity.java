/*
 * Change-password web page: it sets its title, attaches back, finish and password-change callbacks
 * to the web view, then loads the modify-password page.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.commonproject.R;

/**
 * 修改密码页面：改完后退出登录
 */
public class ModifyPwdActivity extends SapiWebActivity {

	@Override
	protected final void initViews() {
		super.initViews();

		// 设置中间文字
		setTitleResId(R.string.sapi_modify_pwd_title);
		webView.setOnBackCallback(new ModifyPwdBackCallback(this));
		webView.setOnFinishCallback(new ModifyPwdFinishCallback(this));
		webView.setChangePwdCallback(new ModifyPwdChangeCallback(this));
		webView.loadModifyPwd();
	}
}
