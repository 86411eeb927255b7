package com.baidu.education.user.my.collect;

import android.widget.ListView;

/**
 * onPullDownToRefresh() reloads the first page; onPullUpToRefresh() goes through loadNextPage,
 * which checks hasMore first.
 */
final class CollectRefreshListener implements com.baidu.commonproject.common.lib.pulltorefresh.OnRefreshListener2<ListView> {
    final CollectListFragment fragment;
    CollectRefreshListener(CollectListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh()
    {
        fragment.reloadFirstPage();
    }

    @Override
    public final void onPullUpToRefresh()
    {
        CollectListFragment.loadNextPage(fragment);
    }
}
