package com.baidu.education.user.my.collect;

import android.widget.ListView;

/**
 * a() reloads the first page; b() goes through loadNextPage, which checks hasMore first.
 */
final class CollectRefreshListener implements com.baidu.commonproject.common.lib.pulltorefresh.l<ListView> {
    final CollectListFragment fragment;
    CollectRefreshListener(CollectListFragment collectlistfragment)
    {
        fragment = collectlistfragment;
    }

    @Override
    public final void a()
    {
        fragment.reloadFirstPage();
    }

    @Override
    public final void b()
    {
        CollectListFragment.loadNextPage(fragment);
    }
}
