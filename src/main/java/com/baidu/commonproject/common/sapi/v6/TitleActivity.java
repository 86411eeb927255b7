/*
 * Base activity for pages with a title bar that holds a left view, a centre title and a right
 * button. Subclasses call initViews after setContentView to find the three views and register this
 * activity as their click listener. onClick then routes taps to onLeftClick and onRightClick,
 * which do nothing here and are meant to be overridden.
 */
package com.baidu.commonproject.common.sapi.v6;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.commonproject.R;

/**
 * 带标题栏（左键、标题、右键）的页面基类。标题栏在各页面布局中以 sapi_title_bar 引入。
 */
public class TitleActivity extends FragmentActivity implements View.OnClickListener {

	/** 左键：返回 */
	protected TextView leftButton;

	/** 中间标题 */
	protected TextView titleText;

	/** 右键 */
	protected Button rightButton;

	/**
	 * 查找标题栏控件，须在 setContentView 之后调用
	 */
	protected void initViews() {
		leftButton = (TextView) findViewById(R.id.sapi_title_left);
		titleText = (TextView) findViewById(R.id.sapi_title_text);
		rightButton = (Button) findViewById(R.id.sapi_title_right);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	protected void onLeftClick() {
	}

	protected void onRightClick() {
	}

	public void setTitleResId(int resId) {
		titleText.setText(resId);
	}

	public void setRightButtonVisibility(int visibility) {
		rightButton.setVisibility(visibility);
	}

	@Override
	public void onClick(View v) {
		// Views are compared by identity, so a subclass that registers other views with this
		// listener still reaches its own onClick override, and neither hook fires for those views.
		if (v == leftButton) {
			onLeftClick();
		} else if (v == rightButton) {
			onRightClick();
		}
	}
}
