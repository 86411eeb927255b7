/*
 * A two-tab header bound to a MainViewPager. Tapping a tab switches the pager page without
 * animation, and every page change restyles the two tabs. setViewPager must be called before any
 * tab click or page change, because both paths read viewPager. The indicator registers itself as
 * the pager's page-change listener.
 */
package com.baidu.education.circle.bbs;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.education.widget.MainViewPager;

public class BBSTopTabIndicator extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private TextView bestTab;

    private TextView allTab;

    private MainViewPager viewPager;

    public BBSTopTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.bbstop_tab_indicator_layout, this);
        this.bestTab = (TextView) findViewById(R.id.tab_best);
        this.allTab = (TextView) findViewById(R.id.tab_all);
        bestTab.setOnClickListener(this);
        allTab.setOnClickListener(this);
    }

    private void updateTabs() {

        // Page 0 gives the "all" tab the left rounded background and clears the "best" tab's
        // background. Page 1 does the reverse with the right rounded background. The text colours
        // of the two tabs swap along with the backgrounds. Any other page index leaves the styling
        // unchanged.
        switch (viewPager.getCurrentItem()) {
            case 0:
                allTab.setBackgroundResource(R.drawable.corners_bg_left);
                bestTab.setTextColor(getResources().getColor(R.color.color_ffffffff));
                allTab.setTextColor(getResources().getColor(R.color.color_main_tab_text_p));
                bestTab.setBackgroundResource(android.R.color.transparent);
                break;
            case 1:
                bestTab.setTextColor(getResources().getColor(R.color.color_main_tab_text_p));
                bestTab.setBackgroundResource(R.drawable.corners_bg_right);
                allTab.setBackgroundResource(android.R.color.transparent);
                allTab.setTextColor(getResources().getColor(R.color.color_ffffffff));
                break;
        }
    }

    public final void setViewPager(final MainViewPager p) {
        // A null pager is ignored, and any pager set earlier stays in place.
        if (p != null) {
            this.viewPager = p;
            this.viewPager.setOnPageChangeListener(this);
        }
    }

    @Override
    public void onPageScrollStateChanged(final int arg0) {

    }

    @Override
    public void onPageScrolled(final int arg0, final float arg1, final int arg2) {

    }

    @Override
    public void onPageSelected(final int arg0) {
        updateTabs();
    }

    @Override
    public void onClick(final View v) {
        // The "all" tab maps to page 0 and the "best" tab to page 1; false turns off the scroll
        // animation. updateTabs is also called directly, so the styling is refreshed even when the
        // selected page does not change.
        switch (v.getId()) {
            case R.id.tab_all:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.tab_best:
                viewPager.setCurrentItem(1, false);
                break;
        }
        updateTabs();
    }
}
