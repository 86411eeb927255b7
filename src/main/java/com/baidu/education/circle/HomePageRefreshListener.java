/*
 * Forwards a pull-to-refresh gesture on the home list to the fragment's loadData, which issues a
 * new request; the fragment ends the refresh state in its callbacks.
 */
package com.baidu.education.circle;

import android.widget.ListView;

import com.baidu.commonproject.common.lib.pulltorefresh.PullToRefreshBase;
import com.baidu.commonproject.common.lib.pulltorefresh.PullToRefreshBase.OnRefreshListener;

final class HomePageRefreshListener implements OnRefreshListener<ListView> {
    final HomePageFragment fragment;

    HomePageRefreshListener(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadData();
    }
}
