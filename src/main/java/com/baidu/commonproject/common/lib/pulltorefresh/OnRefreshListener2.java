package com.baidu.commonproject.common.lib.pulltorefresh;

import android.view.View;

/**
 * 两个方向的拉动监听
 */
public interface OnRefreshListener2<V extends View> {
    /**
     * 下拉刷新
     */
    void onPullDownToRefresh();

    /**
     * 上拉加载更多
     */
    void onPullUpToRefresh();
}
