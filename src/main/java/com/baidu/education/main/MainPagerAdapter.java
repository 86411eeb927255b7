/*
 * Supplies MainActivity's three tab fragments to the pager, creating each lazily and storing it
 * back in the activity's fields so the activity and the adapter share one instance per tab.
 */
package com.baidu.education.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.baidu.education.circle.HomePageFragment;
import com.baidu.education.message.MessageFragment;
import com.baidu.education.user.my.MyFragment;

final class MainPagerAdapter extends FragmentPagerAdapter {
    final MainActivity activity;
    
    public MainPagerAdapter(MainActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // Fixed at three pages: 0 is HomePageFragment, 1 MessageFragment, 2 MyFragment.
        return 3;
    }

    @Override
    public final Fragment getItem(int position) {
        switch (position) {
        case 0:
            if (activity.circleFragment == null) {
                activity.circleFragment = new HomePageFragment();
            }
            return activity.circleFragment;
        case 1:
            if (activity.messageFragment == null) {
                activity.messageFragment = new MessageFragment();
            }
            return activity.messageFragment;
        case 2:
            if (activity.myFragment == null) {
                activity.myFragment = new MyFragment();
            }
            return activity.myFragment;
        // Any position outside 0 to 2 falls back to the HomePageFragment page.
        default:
            if (activity.circleFragment == null) {
                activity.circleFragment = new HomePageFragment();
            }
            return activity.circleFragment;
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Titles are the fragment class names; for example, position 1 gives "MessageFragment".
        // Calling getItem here may create the fragment.
        return this.getItem(position).getClass().getSimpleName();
    }
}
