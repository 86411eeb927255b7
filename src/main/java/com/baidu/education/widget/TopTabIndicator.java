/*
 * Three-tab header that switches a MainViewPager to page 0, 1 or 2 on tap, without animation. It
 * only drives the pager: its page-change callbacks are empty, so it never restyles itself or
 * reacts when the page changes.
 */
package com.baidu.education.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.chunmiao.R;

public class TopTabIndicator extends FrameLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private View homeTab, messageTab, userTab;
    /**
     * While this is null, taps return early and do nothing.
     */
    private MainViewPager viewPager;

    public TopTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.top_tab_indicator_layout, this);
        homeTab = findViewById(R.id.tab_homepage);
        messageTab = findViewById(R.id.tab_message);
        userTab = findViewById(R.id.tab_user);

        // Each of the three tab views sends taps to onClick, which maps the view's id to a page
        // index.
        homeTab.setOnClickListener(this);
        messageTab.setOnClickListener(this);
        userTab.setOnClickListener(this);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        if (viewPager == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tab_homepage:
                // false switches pages without the scroll animation.
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.tab_message:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.tab_user:
                viewPager.setCurrentItem(2, false);
                break;
        }
    }
}
