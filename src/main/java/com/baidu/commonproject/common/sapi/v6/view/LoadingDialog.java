/*
 * Untitled loading dialog built from its own layout. The two setMessage overloads set its text
 * from a string or from a string resource.
 */
package com.baidu.commonproject.common.sapi.v6.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.baidu.commonproject.R;

/**
 * 加载中对话框，文字可在 show() 之前设置
 */
public class LoadingDialog extends Dialog {

	private TextView messageView;

	public LoadingDialog(Context context) {
		super(context);
		// Called before setContentView, because window features must be requested before content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sapi_loading_dialog);
		messageView = (TextView) findViewById(R.id.sapi_loading_message);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setMessage(int resId) {
		messageView.setText(resId);
	}
}
