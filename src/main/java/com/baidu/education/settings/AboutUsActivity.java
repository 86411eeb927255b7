/*
 * Shows the about screen. It sets up the shared title bar with the "more" item hidden and renders
 * the agreement link in gray. Clicks on the link go to AgreementClickListener, while the back
 * button goes to this activity.
 */
package com.baidu.education.settings;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.education.base.SlidingBackAcitivity;

public class AboutUsActivity extends SlidingBackAcitivity implements View.OnClickListener {

	@Override
	protected final void initViews() {
		View view = findViewById(R.id.layout_aboutus_titlebar);
		view.findViewById(R.id.imgview_titlebar_back).setOnClickListener(this);
		view.findViewById(R.id.textview_titlebar_more).setVisibility(
				View.GONE);
		TextView textView = (TextView) view
				.findViewById(R.id.textview_titlebar_title);
		textView.setText("关于我们");
		textView = (TextView) findViewById(R.id.textview_aboutus_link);
		SpannableString spanString = new SpannableString(
				"用户协议");
		// Opaque gray 0xff777777 covering the whole string, from index 0 to its length.
		spanString.setSpan(new ForegroundColorSpan(0xff777777), 0,
				spanString.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spanString);
		textView.setOnClickListener(new AgreementClickListener(this));
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_aboutus;
	}

	/**
	 * Only the back button is registered with this listener, so any click here closes the screen.
	 */
	@Override
	public void onClick(View v) {
		finish();
	}
}
