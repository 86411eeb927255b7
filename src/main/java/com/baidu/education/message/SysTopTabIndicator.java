/*
 * Two-tab header for the message center that both follows and drives a MainViewPager. Tapping a
 * tab moves the pager without animation and records a statistics event. Page changes and taps both
 * restyle the tabs from the pager's current item. setViewPager must run before any tab is tapped,
 * since onClick and updateTabStyle use the pager.
 */
package com.baidu.education.message;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.education.cache.StatHelper;
import com.baidu.education.widget.MainViewPager;

public class SysTopTabIndicator extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private TextView myMsgTab;
    private TextView sysTab;
    private MainViewPager viewPager;

    public SysTopTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.sys_stop_tab_indicator_layout, this);
        myMsgTab = (TextView) findViewById(R.id.tab_mymsg);
        sysTab = (TextView) findViewById(R.id.tab_system);
        myMsgTab.setOnClickListener(this);
        sysTab.setOnClickListener(this);
    }

    public final void setViewPager(MainViewPager viewPager) {
        // A null pager is ignored and any earlier one is kept; setOnPageChangeListener replaces
        // whatever listener the pager had.
        if (viewPager != null) {
            this.viewPager = viewPager;
            this.viewPager.setOnPageChangeListener(this);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only page selection matters here; the scroll callbacks are empty.
        updateTabStyle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tab_mymsg:
            viewPager.setCurrentItem(0, false);
            StatHelper.sendEvent("message_my_click_v1");
            break;
        case R.id.tab_system:
            viewPager.setCurrentItem(1, false);
            StatHelper.sendEvent("message_sys_click_v1");
            break;
        }
        // Restyling here also covers a tap on the already-selected tab, where the pager reports no
        // page change.
        updateTabStyle();

    }

    private void updateTabStyle() {
        // Page 0 highlights the left tab and clears the right one, and page 1 does the reverse;
        // any other index leaves the styles unchanged.
        switch (viewPager.getCurrentItem()) {
        case 0:
            myMsgTab.setTextColor(getResources().getColor(R.color.color_main_tab_text_p));
            myMsgTab.setBackgroundResource(R.drawable.corners_bg_left);
            sysTab.setBackgroundResource(android.R.color.transparent);
            sysTab.setTextColor(getResources().getColor(R.color.color_ffffffff));
            break;
        case 1:
            sysTab.setBackgroundResource(R.drawable.corners_bg_right);
            myMsgTab.setTextColor(getResources().getColor(R.color.color_ffffffff));
            sysTab.setTextColor(getResources().getColor(R.color.color_main_tab_text_p));
            myMsgTab.setBackgroundResource(android.R.color.transparent);
            break;
        }
    }

}
