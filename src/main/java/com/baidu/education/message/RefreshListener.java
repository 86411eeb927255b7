/*
 * Maps the list's pull gestures to paging: pulling down reloads the first notice page, and pulling
 * up fetches the next one.
 */
package com.baidu.education.message;

import android.widget.ListView;

final class RefreshListener implements com.baidu.commonproject.common.lib.pulltorefresh.OnRefreshListener2<ListView> {
    final NoticeListFragment fragment;

    RefreshListener(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh() {
        fragment.loadFirstPage();
    }

    @Override
    public final void onPullUpToRefresh() {
        fragment.loadNextPage();
    }
}
