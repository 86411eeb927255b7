/*
 * Supplies CircleDetailActivity's fragment list as pager pages, one per fragment, each titled with
 * the fragment's simple class name.
 */
package com.baidu.education.circle.bbs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class CircleDetailPagerAdapter extends FragmentPagerAdapter {
  public CircleDetailPagerAdapter(CircleDetailActivity activity, FragmentManager fm) {
    super(fm);
    this.activity = activity;
  }

  @Override
  public final int getCount() {
    return activity.fragments.size();
  }

  @Override
  public final Fragment getItem(int position) {
    // A null or empty list gives null instead of an index error.
    return ((activity.fragments != null) && activity.fragments.size() != 0) ? activity.fragments.get(position)
        : null;
  }

  @Override
  public final CharSequence getPageTitle(int position) {
    return activity.fragments.get(position).getClass().getSimpleName();
  }

  final CircleDetailActivity activity;
}
