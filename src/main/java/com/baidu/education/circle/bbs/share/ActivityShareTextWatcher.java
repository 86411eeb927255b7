/*
 * Keeps the remaining-character counter in ActivityShare live while the user types. Each change
 * calls getRemainingCount, which also updates the overLimit flag that gates sending, then shows
 * the count in black or, when negative, red.
 */
package com.baidu.education.circle.bbs.share;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.chunmiao.R;

/**
 * 实时获取内容的输入
 */
final class ActivityShareTextWatcher implements TextWatcher {

	final ActivityShare activity;

	ActivityShareTextWatcher(final ActivityShare act) {
		activity = act;
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {

		// 剩余输入字符信息显示
		int num = activity.getRemainingCount(activity.shareType);
		// Zero still counts as within the limit.
		if (num >= 0) {
			activity.numView.setTextColor(activity.getResources().getColor(
					R.color.color_ff000000));
		} else {
			activity.numView.setTextColor(Color.RED);
		}
		activity.numView.setText(num + "");
	}

	@Override
	public final void afterTextChanged(final Editable s) {
	}
}
