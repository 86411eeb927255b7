/*
 * Builds an alert with an icon, an optional title, a message and an OK button with no listener,
 * then shows it before returning. Callers therefore get an already visible dialog that closes on
 * OK.
 */
package com.baidu.commonproject.common.sapi.v6.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.baidu.commonproject.R;

/**
 * 提示对话框：建好即显示
 */
public final class AlertDialogFactory {

	private AlertDialogFactory() {
	}

	public static AlertDialog createAlertDialog(Context context, Drawable icon, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(icon);
		// A null title is skipped, so the alert has no title text.
		if (title != null) {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		builder.setPositiveButton(R.string.sapi_ok, null);
		AlertDialog dialog = builder.create();
		dialog.show();
		return dialog;
	}
}
