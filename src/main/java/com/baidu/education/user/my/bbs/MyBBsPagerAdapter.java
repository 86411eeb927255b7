/*
 * Supplies the two pages of the posts screen: position 0 gets a SentBBsFragment and position 1 a
 * ReplyBBsFragment. getItem first checks a per-position cache of weak references. If the earlier
 * fragment is still reachable it returns that fragment, so repeated calls for one position reuse a
 * single instance until it is garbage-collected.
 */
package com.baidu.education.user.my.bbs;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.baidu.education.base.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class MyBBsPagerAdapter extends FragmentPagerAdapter {

    private Context appContext = null;
    private FragmentManager fragmentManager = null;
    /**
     * Keys are page positions (0 or 1); weak references let a page be collected when no one else
     * holds it.
     */
    private HashMap<Integer, WeakReference<BaseFragment>> fragmentCache = new HashMap<Integer, WeakReference<BaseFragment>>();

    public MyBBsPagerAdapter(Context context, FragmentManager fm) {

        super(fm);
        this.appContext = context.getApplicationContext();

        this.fragmentManager = fm;
    }

    @Override
    public int getCount() {

        return 2;
    }

    @Override
    public Fragment getItem(int position) {

        if ( this.fragmentCache.containsKey(position) ) {
            WeakReference<BaseFragment> weakReference = this.fragmentCache.get(position);
            BaseFragment cacheFragment = weakReference.get();
            if ( cacheFragment != null ) {
                return cacheFragment;
            }
        }

        Fragment fragment = null;

        // Any position other than 0 or 1 leaves fragment null, and that null is returned without
        // being cached.
        switch ( position ) {
        case 0:
            fragment = new SentBBsFragment();
            break;
        case 1:
            fragment = new ReplyBBsFragment();
            break;
        default:
            break;
        }

        if ( fragment != null ) {
            WeakReference<BaseFragment> weakReference = new WeakReference(fragment);
            this.fragmentCache.put(position, weakReference);
        }

        return fragment;
    }

}
