/*
 * Shows voiceprint intro pages in a ViewPager with a circle page indicator under a title bar whose
 * right button is hidden. onCreate sets the layout and then calls initViews, which builds the
 * pager adapter and binds the indicator; the left button closes the screen.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.commonproject.R;
import com.baidu.commonproject.StringResources;
import com.baidu.commonproject.common.sapi.v6.TitleActivity;
import com.baidu.commonproject.common.sapi.v6.view.CirclePageIndicator;

/**
 * 引导介绍页
 */
public class VoiceIntroActivity extends TitleActivity  {

	@Override
	protected final void initViews() {
		super.initViews();

		// 隐藏右键
		setRightButtonVisibility(View.INVISIBLE);
		// 设置中间文字
		setTitleResId(StringResources.voice_intro_title);

		// The adapter gets the support fragment manager, so the pages are fragments.
		IntroPagerAdapter mPagerAdapter = new IntroPagerAdapter(this, getSupportFragmentManager());
		ViewPager viewPager = (ViewPager) findViewById(R.id.bdsapi_voice_intro_pager);
		viewPager.setAdapter(mPagerAdapter);

		// The pager already has its adapter when the indicator is bound to it.
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.bdsapi_common_indicator);
		indicator.setViewPager(viewPager);
	}

	@Override
	protected final void onLeftClick() {
		super.onLeftClick();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bdsapi_common_activity_voice_intro);
		initViews();
	}

}
