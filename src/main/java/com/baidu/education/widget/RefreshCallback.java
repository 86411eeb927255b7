/*
 * Callbacks a PullRefreshListView makes for pull-down refresh and for pull-up loading.
 */
package com.baidu.education.widget;

public interface RefreshCallback {
    void onRefresh();

    void onLoadMore();

    void onLoadMoreDisabled();
}
