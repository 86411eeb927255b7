package com.baidu.commonproject.common.lib.pulltorefresh;

import android.view.View;

/**
 * 两个方向的拉动监听，与 OnRefreshListener2 相同，方法名不同
 */
public interface PullRefreshListener<V extends View> {
    /**
     * 下拉刷新
     */
    void onRefresh();

    /**
     * 上拉加载更多
     */
    void onLoadMore();
}
