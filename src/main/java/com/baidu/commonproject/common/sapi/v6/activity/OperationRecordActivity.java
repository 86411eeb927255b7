/*
 * Account operation-record web page: it sets its title, attaches back and finish callbacks to the
 * web view, then loads the record page.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.commonproject.R;

/**
 * 帐号操作记录页面
 */
public class OperationRecordActivity extends SapiWebActivity {

	@Override
	protected final void initViews() {
		super.initViews();

		// 设置中间文字
		setTitleResId(R.string.sapi_operation_record_title);
		webView.setOnBackCallback(new OperationRecordBackCallback(this));
		webView.setOnFinishCallback(new OperationRecordFinishCallback(this));
		webView.loadOperationRecord();
	}
}
