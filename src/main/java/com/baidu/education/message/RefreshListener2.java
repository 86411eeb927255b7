package com.baidu.education.message;

import android.widget.ListView;

import com.baidu.commonproject.common.lib.pulltorefresh.OnRefreshListener2;

final class RefreshListener2 implements OnRefreshListener2<ListView> {
    final MessageFragment2 fragment;

    RefreshListener2(MessageFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * onPullDownToRefresh() reloads from the first page, and onPullUpToRefresh() appends the next
     * page.
     */
    @Override
    public void onPullDownToRefresh() {
        fragment.refreshData();
    }

    @Override
    public void onPullUpToRefresh() {
        fragment.loadMore();
    }

}
