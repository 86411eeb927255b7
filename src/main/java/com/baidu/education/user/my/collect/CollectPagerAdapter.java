/*
 * Supplies the two pages of the collections screen, a CollectBBSFragment at position 0 and a
 * CollectListFragment at position 1. A page's fragment is reused while it can still be reached
 * through a weak reference.
 */
package com.baidu.education.user.my.collect;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.baidu.education.base.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class CollectPagerAdapter extends FragmentPagerAdapter {

	private Context appContext;

	private FragmentManager fragmentManager;

	/**
	 * Weak references let the garbage collector reclaim fragments once nothing else holds them;
	 * getItem then builds a new one.
	 */
	private HashMap<Integer, WeakReference<BaseFragment>> fragmentCache = new HashMap<Integer, WeakReference<BaseFragment>>();

	public CollectPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		appContext = context.getApplicationContext();
		fragmentManager = fm;
	}

	@Override
	public int getCount() {
		// Fixed at two pages, matching the cases in getItem; any other position yields null.
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		if (fragmentCache.containsKey(position)) {
			WeakReference<BaseFragment> weakReference = fragmentCache
					.get(position);
			if (weakReference.get() != null) {
				return weakReference.get();
			}
		}

		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new CollectBBSFragment();
			break;
		case 1:
			fragment = new CollectListFragment();
			break;
		default:
			break;
		}
		if (fragment != null) {
			WeakReference<BaseFragment> weakReference = new WeakReference<BaseFragment>(
					(BaseFragment) fragment);
			fragmentCache.put(position, weakReference);
		}
		return fragment;
	}
}
