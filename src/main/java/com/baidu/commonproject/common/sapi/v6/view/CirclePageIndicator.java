/*
 * Row of dots for a ViewPager, one per adapter page, with the selected page filled and the others
 * outlined. setViewPager registers this view as the pager's page-change listener and copies the
 * current item. onPageSelected updates that index and redraws. onDraw reads the adapter count on
 * every draw and draws nothing until a pager with an adapter is set.
 */
package com.baidu.commonproject.common.sapi.v6.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager 的圆点指示器：当前页实心，其余空心
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final float radius;

	private ViewPager viewPager;

	private int currentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 4dp converted to pixels. The stroke width is a third of it, and dot centres are four
		// radii apart.
		radius = 4 * getResources().getDisplayMetrics().density;
		fillPaint.setColor(0xff2f8ee3);
		strokePaint.setColor(0xff999999);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(radius / 3);
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// setOnPageChangeListener replaces any listener the pager already had, so this indicator
		// becomes its only one.
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		float gap = radius * 4;
		// Centres the row. With a radius of 8px the gap is 32px, so three dots on a 200px-wide
		// view start at (200 - 64) / 2 = 68 and sit at 68, 100 and 132.
		float left = (getWidth() - gap * (count - 1)) / 2;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + gap * i, cy, radius, i == currentPage ? fillPaint : strokePaint);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
