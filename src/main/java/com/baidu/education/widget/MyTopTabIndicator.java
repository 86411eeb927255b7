/*
 * Two-tab segmented header for a MainViewPager. Tapping a tab sets the pager to page 0 or 1, and
 * every page change restyles the pair: the selected tab gets a rounded filled background with
 * white text, and the other gets a transparent background. setViewPager must be called before any
 * tap or page change, because updateTabs and onClick use the pager without a null check. Titles
 * are set separately through setTitles.
 */
package com.baidu.education.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.chunmiao.R;

public class MyTopTabIndicator extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private TextView firstTab;
    private TextView secondTab;
    private MainViewPager viewPager;


    public MyTopTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.widget_top_tab_indicator_layout, this);

        firstTab = (TextView) findViewById(R.id.tab_indicator_first);
        secondTab = (TextView) findViewById(R.id.tab_indicator_second);

        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
    }

    /**
     * Only pages 0 and 1 have styles; any other current item leaves both tabs unchanged.
     */
    private void updateTabs() {
        int currentItem = viewPager.getCurrentItem();
        switch (currentItem) {
            case 0:
                firstTab.setBackgroundResource(R.drawable.corners_bg_left_tabindicator);
                secondTab.setTextColor(getResources().getColor(R.color.color_main_tab_text_p));
                firstTab.setTextColor(getResources().getColor(R.color.color_ffffffff));
                secondTab.setBackgroundResource(android.R.color.transparent);

                break;
            case 1:
                secondTab.setTextColor(getResources().getColor(R.color.color_ffffffff));
                secondTab.setBackgroundResource(R.drawable.corners_bg_right_tabindicator);
                firstTab.setBackgroundResource(android.R.color.transparent);
                firstTab.setTextColor(getResources().getColor(R.color.color_main_tab_text_p));
                break;
        }
    }


    /**
     * Null is ignored. setOnPageChangeListener holds a single listener, so this replaces whatever
     * was registered on the pager before.
     */
    public final void setViewPager(MainViewPager viewPager) {
        if (viewPager != null) {
            this.viewPager = viewPager;
            this.viewPager.setOnPageChangeListener(this);
        }
    }

    public final void setTitles(String title1, String title2) {
        firstTab.setText(title1);
        secondTab.setText(title2);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateTabs();
    }

    @Override
    public void onClick(View v) {
        // Both cases switch without animation, and the updateTabs call after the switch restyles
        // at once rather than relying only on onPageSelected.
        switch (v.getId()) {
            case R.id.tab_indicator_first:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.tab_indicator_second:
                viewPager.setCurrentItem(1, false);
                break;
        }
        updateTabs();
    }
}
