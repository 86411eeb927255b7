package com.baidu.commonproject.common.lib.pulltorefresh;

import android.view.View;

/**
 * 两个方向的拉动监听
 */
public interface l<V extends View> {
    /**
     * 下拉刷新
     */
    void a();

    /**
     * 上拉加载更多
     */
    void b();
}
