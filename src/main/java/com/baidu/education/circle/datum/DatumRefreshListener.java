/*
 * Connects the pull-to-refresh list to the activity: pulling down reloads through refresh(), and
 * reaching the bottom calls the static loadMore with the same activity.
 */
package com.baidu.education.circle.datum;

import android.widget.ListView;

import com.baidu.commonproject.common.lib.pulltorefresh.PullRefreshListener;

final class DatumRefreshListener implements PullRefreshListener<ListView> {
    final DatumListActivity activity;

    DatumRefreshListener(final DatumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.refresh();
    }

    /**
     * Reaching the bottom asks for more data through DatumListActivity.loadMore().
     */
    @Override
    public final void onLoadMore() {
        DatumListActivity.loadMore(this.activity);
    }
}
