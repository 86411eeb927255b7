/*
 * Untitled dialog with a message and either one button or a positive/negative pair, both defined
 * in one layout. The constructor finds every view and starts in two-button mode. setButtonCount
 * toggles which group is visible. Each button setter sets the text and click listener on that
 * button only, so a listener must dismiss the dialog itself if the dialog should close.
 */
package com.baidu.commonproject.common.sapi.v6.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.commonproject.R;

/**
 * 确认对话框：一个或两个按钮
 */
public class ConfirmDialog extends Dialog {

	private TextView messageView;

	private View doubleButtons;

	private Button positiveButton;

	private Button negativeButton;

	private Button singleButton;

	public ConfirmDialog(Context context) {
		super(context);
		// Must come before setContentView, because requesting a window feature after content is
		// added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sapi_confirm_dialog);
		messageView = (TextView) findViewById(R.id.sapi_dialog_message);
		doubleButtons = findViewById(R.id.sapi_dialog_double_buttons);
		positiveButton = (Button) findViewById(R.id.sapi_dialog_positive);
		negativeButton = (Button) findViewById(R.id.sapi_dialog_negative);
		singleButton = (Button) findViewById(R.id.sapi_dialog_single);
		setButtonCount(2);
	}

	/**
	 * @param count 1：只显示单个按钮；2：显示确定、取消两个按钮
	 */
	public void setButtonCount(int count) {
		// Only 1 selects the single button; any other value, such as 0 or 3, shows the pair.
		singleButton.setVisibility(count == 1 ? View.VISIBLE : View.GONE);
		doubleButtons.setVisibility(count == 1 ? View.GONE : View.VISIBLE);
	}

	/**
	 * 同 setButtonCount
	 */
	public void setMode(int mode) {
		// Modes use the same values as counts, so 1 means one button and anything else means two.
		setButtonCount(mode);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		positiveButton.setText(text);
		positiveButton.setOnClickListener(listener);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		negativeButton.setText(text);
		negativeButton.setOnClickListener(listener);
	}

	public void setSingleButton(String text, View.OnClickListener listener) {
		singleButton.setText(text);
		singleButton.setOnClickListener(listener);
	}
}
