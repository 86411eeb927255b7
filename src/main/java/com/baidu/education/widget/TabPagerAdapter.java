/*
 * Adapter that serves a ViewPagerWithTab's fragments by reading the owner's tabs list on each
 * call, so changes to that list show up after notifyDataSetChanged.
 */
package com.baidu.education.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class TabPagerAdapter extends FragmentPagerAdapter {

    final ViewPagerWithTab owner;

    public TabPagerAdapter(ViewPagerWithTab owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        return owner.tabs.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // An index past the end of the list yields null instead of throwing.
        return owner.tabs != null && position < owner.tabs.size() ? owner.tabs.get(position).fragment : null;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return owner.tabs != null && position < owner.tabs.size() ? owner.tabs.get(position).getClass().getSimpleName() : "";
    }
}
