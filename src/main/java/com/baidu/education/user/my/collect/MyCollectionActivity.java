/*
 * Hosts the collections screen: a title bar whose back button finishes the activity, and a view
 * pager with two tabs backed by CollectPagerAdapter. getLayoutId names the layout, and initViews
 * wires up the title bar, the pager and the tab indicator.
 */
package com.baidu.education.user.my.collect;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.education.EducationApplication;
import com.baidu.education.base.SlidingBackAcitivity;
import com.baidu.education.widget.MainViewPager;
import com.baidu.education.widget.MyTopTabIndicator;

public class MyCollectionActivity extends SlidingBackAcitivity implements
		View.OnClickListener {

	private MainViewPager viewPager;
	private MyTopTabIndicator tabIndicator;
	private CollectPagerAdapter pagerAdapter;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_mycollection;
	}

	@Override
	public final void initViews() {
		View view = findViewById(R.id.layout_mycollection_titlebar);
		// The title bar's extra action is hidden; onClick handles only the back button.
		view.findViewById(R.id.textview_titlebar_more).setVisibility(View.GONE);
		view.findViewById(R.id.imgview_titlebar_back).setOnClickListener(this);
		((TextView) view.findViewById(R.id.textview_titlebar_title))
				.setText("我的收藏");
		viewPager = (MainViewPager) findViewById(R.id.viewPager_mycollection);
		FragmentManager fm = getSupportFragmentManager();
		// This activity's support fragment manager manages the pager's pages.
		pagerAdapter = new CollectPagerAdapter(EducationApplication
				.getInstance().getApplicationContext(), fm);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator = (MyTopTabIndicator) findViewById(R.id.topTabIndicator_mycollect);
		// The indicator is bound after the adapter is set, and its two titles match the adapter's
		// two pages in order.
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setTitles("收藏的帖子", "收藏的附件");
	}

	@Override
	public void onClick(View v) {
		// Only the back arrow is registered with this listener; any other ID falls through.
		switch (v.getId()) {
		case R.id.imgview_titlebar_back:
			MyCollectionActivity.this.finish();
			break;
		default:

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

}
