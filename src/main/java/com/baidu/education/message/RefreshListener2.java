package com.baidu.education.message;

import android.widget.ListView;

import com.baidu.commonproject.common.lib.pulltorefresh.l;

final class RefreshListener2 implements l<ListView> {
    final MessageFragment2 fragment;

    RefreshListener2(MessageFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * a() reloads from the first page, and b() appends the next page.
     */
    @Override
    public void a() {
        fragment.refreshData();
    }

    @Override
    public void b() {
        fragment.loadMore();
    }

}
