/*
 * Segmented tab strip above a MainViewPager whose pages are fragments taken from a list of TabItem
 * pairs. setFragmentManager must come first, because it creates the TabPagerAdapter that setTabs
 * notifies. setTabs then rebuilds the strip from each item's title TextView, with 1dp dividers
 * between tabs. A tap selects the tab and smooth-scrolls the pager to the index stored in the
 * view's tag. Any page change, tapped or swiped, restyles the strip through selectTab.
 * TabPagerAdapter reads the tabs list directly, so both classes see the same list.
 */
package com.baidu.education.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.util.DeviceInfo;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class ViewPagerWithTab extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private LinearLayout tabContainer;
    private MainViewPager viewPager;
    //TabItem(Fragment, TextView)  的集合
    ArrayList<TabItem> tabs = new ArrayList<TabItem>();
    private FragmentManager fragmentManager;
    private TabPagerAdapter adapter;

    public ViewPagerWithTab(Context context) {
        this(context, null);
    }

    public ViewPagerWithTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.viewpager_with_indicator_layout, this);
        tabContainer = (LinearLayout) findViewById(R.id.title_container);
        viewPager = (MainViewPager) findViewById(R.id.main_viewpager);
    }

    /**
     * Picks the shape from the position: the first tab gets the left-rounded background, the last
     * the right-rounded one, and the rest a plain rectangle. With a single tab, position 0 is also
     * the last, and the first-tab branch wins. Unchecked tabs get a transparent background (color
     * 0) and the title color.
     */
    private void styleTab(int position, int tabCount, TextView tab, boolean isChecked) {
        if (tab != null) {
            if (position == 0) {
                if (isChecked) {
                    tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_bg_left_tabindicator_fill));
                    tab.setTextColor(Color.WHITE);
                } else {
                    tab.setBackgroundColor(0);
                    tab.setTextColor(getContext().getResources().getColor(R.color.color_homepage_title_background));
                }
            } else if (position == tabCount - 1) {
                if (isChecked) {
                    tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_bg_right_tabindicator));
                    tab.setTextColor(Color.WHITE);
                } else {
                    tab.setBackgroundColor(0);
                    tab.setTextColor(getContext().getResources().getColor(R.color.color_homepage_title_background));
                }
            } else {
                if (isChecked) {
                    tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_bg_f));
                    tab.setTextColor(Color.WHITE);
                } else {
                    tab.setBackgroundColor(0);
                    tab.setTextColor(getContext().getResources().getColor(R.color.color_homepage_title_background));
                }
            }
        }
    }

    /**
     * Matches by reference against each item's title, so only TextView instances stored in tabs
     * can be selected. A view that is not in the list leaves every tab styled as unchecked.
     */
    private void selectTab(TextView tabView) {
        if (tabView != null) {
            tabView.setBackgroundColor(Color.GREEN);
            for (int i = 0; i < tabs.size(); i++) {
                TabItem tabItem = tabs.get(i);
                if (tabItem.title != tabView) {
                    styleTab(i, tabs.size(), tabItem.title, false);
                } else {
                    styleTab(i, tabs.size(), tabItem.title, true);
                }
            }
        }
    }

    /**
     * Null is ignored. The adapter, page listener and offscreen limit are set up only on the first
     * non-null call; later managers are stored, but the adapter keeps the first.
     */
    public final void setFragmentManager(FragmentManager fragMgr) {
        if (fragMgr != null) {
            this.fragmentManager = fragMgr;
            if (adapter == null) {
                adapter = new TabPagerAdapter(this, this.fragmentManager);
                viewPager.setAdapter(adapter);
                viewPager.setOnPageChangeListener(this);
                // Keeps up to four pages on each side of the current one alive, so with five or
                // fewer tabs no fragment view is destroyed when switching.
                viewPager.setOffscreenPageLimit(4);
            }
        }
    }

    /**
     * A null list keeps the current one. This needs the adapter from setFragmentManager, or the
     * notify call fails. The container is emptied first so that title views from an earlier call
     * can be added again without already having a parent.
     */
    public final void setTabs(ArrayList<TabItem> tabs) {
        if (tabs != null) {
            this.tabs = tabs;
        }
        adapter.notifyDataSetChanged();
        tabContainer.removeAllViews();
        for (int i = 0; i < this.tabs.size(); i++) {
            // A 1dp divider comes before every tab but the first, so n tabs give 2n - 1 children;
            // for example, 3 tabs and 2 dividers.
            if (i != 0) {
                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo.dipToPx(getContext(), 1), ViewGroup.LayoutParams.MATCH_PARENT));
                view.setBackgroundColor(getResources().getColor(R.color.color_homepage_title_background));
                tabContainer.addView(view);
            }
            TabItem item = this.tabs.get(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Equal weights split the row evenly among the tabs.
            params.weight = 1;
            final int HPadding = DeviceInfo.dipToPx(getContext(), 2);
            final int VPadding = DeviceInfo.dipToPx(getContext(), 7);
            TextView tabView = item.title;
            // The tag holds the position that onClick passes to setCurrentItem.
            tabView.setTag(i);

            tabView.setSingleLine();
            tabView.setTextAppearance(getContext(), R.style.Heading4_Black);
            tabView.setPadding(HPadding, VPadding, HPadding, VPadding);
            tabView.setGravity(Gravity.CENTER);
            // Styles against the pager's current item, so rebuilt tabs keep the present selection
            // highlighted.
            styleTab(i, this.tabs.size(), tabView, i == viewPager.getCurrentItem());
            tabContainer.addView(tabView, params);

            tabView.setOnClickListener(this);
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
        // Positions beyond the end of the list are ignored.
        if (tabs != null && position < tabs.size()) {
            selectTab(tabs.get(position).title);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title TextViews get this listener; the dividers are plain views.
        if (v instanceof TextView) {
            selectTab((TextView) v);
            Integer tag = (Integer) v.getTag();
            // Scrolls with animation, and the onPageSelected that follows restyles the strip
            // again.
            viewPager.setCurrentItem(tag, true);
        }
    }
}
