/*
 * Screen where the user picks a username. The submit button shares the title-bar click handler. A
 * trimmed, non-empty name hides the error line and shows a loading dialog that cannot be
 * cancelled. It then sends the name, with the session's bduss value, to the account service. The
 * result callback is handed this activity, and the loading dialog is also dismissed in onDestroy.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.commonproject.R;
import com.baidu.commonproject.common.sapi.v6.TitleActivity;
import com.baidu.commonproject.common.sapi.v6.view.LoadingDialog;
import com.baidu.sapi2.SapiAccountManager;

/**
 * 设置用户名：成功返回 RESULT_OK
 */
public class FillUnameActivity extends TitleActivity {

	/** 用户名输入框 */
	EditText usernameInput;

	private TextView errorText;

	private LoadingDialog loadingDialog;

	@Override
	protected final void initViews() {
		super.initViews();

		// 隐藏右键
		setRightButtonVisibility(View.INVISIBLE);
		// 设置中间文字
		setTitleResId(R.string.sapi_fill_uname_title);

		usernameInput = (EditText) findViewById(R.id.sapi_fill_uname_input);
		errorText = (TextView) findViewById(R.id.sapi_fill_uname_error);
		findViewById(R.id.sapi_fill_uname_submit).setOnClickListener(this);
	}

	@Override
	protected final void onLeftClick() {
		super.onLeftClick();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sapi_activity_fill_uname);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissLoadingDialog();
	}

	@Override
	public void onClick(View v) {
		// The base call still routes title-bar taps; the id check below matches only the submit
		// button.
		super.onClick(v);
		if (v.getId() == R.id.sapi_fill_uname_submit) {
			String username = usernameInput.getText().toString().trim();
			// Whitespace-only input such as "   " trims to empty and is rejected here, so no
			// request is sent.
			if (TextUtils.isEmpty(username)) {
				showErrorMessage(R.string.quicksapi_username_format_error);
				usernameInput.requestFocus();
				return;
			}
			errorText.setVisibility(View.GONE);
			loadingDialog = new LoadingDialog(this);
			// Back cannot dismiss the dialog, so it stays up until dismissLoadingDialog runs.
			loadingDialog.setCancelable(false);
			loadingDialog.show();
			SapiAccountManager.getInstance().getAccountService().fillUsername(new FillUnameResultCallback(this),
					SapiAccountManager.getInstance().getSession("bduss"), username);
		}
	}

	/**
	 * Does nothing when no request was sent (dialog still null) or the dialog is already hidden,
	 * so it can run both after a result and from onDestroy.
	 */
	final void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	final void showErrorMessage(int resId) {
		errorText.setText(resId);
		errorText.setVisibility(View.VISIBLE);
	}
}
