/*
 * Bottom navigation bar with three fixed tabs that both follows and drives a MainViewPager, where
 * pages 0, 1 and 2 map to the home, message and user tabs. A tap calls setCurrentItem and sends a
 * stat event. A page change, from a tap or a swipe, restyles the tabs and passes the position to
 * the MainTabListener. setViewPager must run before any page change or restyle, because updateTabs
 * reads the pager without a null check. A separate badge view shows an unread system message count
 * through setSysMsgCount.
 */
package com.baidu.education.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.education.cache.StatHelper;
import com.baidu.education.main.MainTabListener;

public class BottomTabIndicator extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Each tab is a TextView with a top compound drawable: the selected one gets the _p icon and
     * text color, and the others get the _n ones.
     */
    private TextView homeTab, messageTab, userTab;
    private TextView sysMsgNumView;
    /**
     * Set by setViewPager and null until then; while it is null, taps are ignored.
     */
    private MainViewPager viewPager;
    /**
     * Optional; it hears only page selections reported by the pager, not raw taps.
     */
    private MainTabListener mainListener;

    public BottomTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.bottom_tab_indicator_layout, this);
        homeTab = (TextView) findViewById(R.id.tab_homepage);
        messageTab = (TextView) findViewById(R.id.tab_message);
        userTab = (TextView) findViewById(R.id.tab_user);

        sysMsgNumView = (TextView) findViewById(R.id.textview_sysmsgnum);

        homeTab.setOnClickListener(this);
        messageTab.setOnClickListener(this);
        userTab.setOnClickListener(this);

        // The enclosing layouts are click targets as well as the text views, and onClick maps each
        // pair to the same page, so a tap anywhere in a tab's cell selects it.
        findViewById(R.id.linearlayout_tab_homepage).setOnClickListener(this);
        findViewById(R.id.linearlayout_tab_message).setOnClickListener(this);
        findViewById(R.id.linearlayout_tab_user).setOnClickListener(this);
    }

    @SuppressWarnings("deprecation")
    private void updateTabs() {
        // A position outside 0..2 matches no case and leaves every tab's style as it was.
        int currentItem = viewPager.getCurrentItem();
        switch (currentItem) {
            case 0:
                homeTab.setTextColor(getResources().getColor(R.color.color_main_tab_text_p));
                homeTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home_p, 0, 0);
                messageTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_msg_n, 0, 0);
                messageTab.setTextColor(getResources().getColor(R.color.color_main_tab_text_n));
                userTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_user_n, 0, 0);
                userTab.setTextColor(getResources().getColor(R.color.color_main_tab_text_n));
                break;
            case 1:
                homeTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home_n, 0, 0);
                homeTab.setTextColor(getResources().getColor(R.color.color_main_tab_text_n));
                messageTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_msg_p, 0, 0);
                messageTab.setTextColor(getResources().getColor(R.color.color_main_tab_text_p));
                userTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_user_n, 0, 0);
                userTab.setTextColor(getResources().getColor(R.color.color_main_tab_text_n));
                break;
            case 2:
                homeTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home_n, 0, 0);
                homeTab.setTextColor(getResources().getColor(R.color.color_main_tab_text_n));
                messageTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_msg_n, 0, 0);
                messageTab.setTextColor(getResources().getColor(R.color.color_main_tab_text_n));
                userTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_user_p, 0, 0);
                userTab.setTextColor(getResources().getColor(R.color.color_main_tab_text_p));
                break;
        }
    }

    /**
     * Zero or a negative count hides the badge with INVISIBLE, which keeps its layout space; a
     * positive count such as 5 shows the badge with the text "5".
     */
    public final void setSysMsgCount(int sysMsgNum) {
        if (sysMsgNumView == null) {
            sysMsgNumView = (TextView) findViewById(R.id.textview_sysmsgnum);
        }
        if (sysMsgNum <= 0) {
            sysMsgNumView.setVisibility(INVISIBLE);
        } else {
            sysMsgNumView.setVisibility(VISIBLE);
            sysMsgNumView.setText(sysMsgNum + "");
        }
    }

    public final void setMainListener(MainTabListener mainListener) {
        this.mainListener = mainListener;
    }

    /**
     * A null pager is ignored and the previous one is kept. setOnPageChangeListener holds a single
     * listener, so this replaces whatever was registered on the pager before.
     */
    public final void setViewPager(MainViewPager viewPager) {
        if (viewPager != null) {
            this.viewPager = viewPager;
            this.viewPager.setOnPageChangeListener(this);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Restyles first, then notifies the listener with the new position.
        updateTabs();
        if (viewPager != null) {
            if (mainListener != null) {
                mainListener.onTabSelected(position);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Until setViewPager has run, taps do nothing: no page change and no stat event.
        if (viewPager != null) {
            switch (v.getId()) {
                case R.id.tab_homepage:
                case R.id.linearlayout_tab_homepage:
                    // false switches pages without the scroll animation.
                    viewPager.setCurrentItem(0, false);
                    StatHelper.sendEvent("home_v1");
                    break;
                case R.id.tab_message:
                case R.id.linearlayout_tab_message:
                    viewPager.setCurrentItem(1, false);
                    StatHelper.sendEvent("message_pv_v1");
                    break;
                case R.id.tab_user:
                case R.id.linearlayout_tab_user:
                    viewPager.setCurrentItem(2, false);
                    StatHelper.sendEvent("my_center_pv_v1");
                    break;
            }
            // Restyles directly after the switch instead of relying only on onPageSelected.
            updateTabs();
        }
    }
}
