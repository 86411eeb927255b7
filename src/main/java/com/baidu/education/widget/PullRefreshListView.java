/*
 * Pull-to-refresh list that turns pull gestures into RefreshCallback calls. Pulling down asks for
 * a refresh. Pulling up asks for more data or, when pull-up is disabled, reports that instead. The
 * list records which direction fired last and sends a stat event for each gesture.
 * setRefreshCallback must be called to turn the gestures on, since it sets the listener, the BOTH
 * mode and the header and footer labels.
 */
package com.baidu.education.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.commonproject.common.lib.pulltorefresh.Mode;
import com.baidu.commonproject.common.lib.pulltorefresh.OnRefreshListener2;
import com.baidu.commonproject.common.lib.pulltorefresh.PullToRefreshListView;
import com.baidu.education.cache.StatHelper;

public class PullRefreshListView extends PullToRefreshListView implements OnRefreshListener2 {
    //上拉下拉的状态 0 下拉，1 上拉
    private int refreshState = 0;
    /**
     * Changes only what a pull-up does: the callback still hears about the gesture, through
     * onLoadMoreDisabled.
     */
    private boolean pullEnabled = true;

    public PullRefreshListView(Context context) {
        super(context);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private RefreshCallback refreshCallback;

    // 下拉刷新
    @Override
    public final void onPullDownToRefresh() {
        // Without a callback nothing happens: no stat event and no state change.
        if (refreshCallback != null) {
            StatHelper.sendEvent("group_push_v1");
            refreshState = 0;
            refreshCallback.onRefresh();
        }
    }

    public final void setRefreshCallback(RefreshCallback iRefreshCallback) {
        this.refreshCallback = iRefreshCallback;
        // The cast picks the two-direction listener overload, so both pull-down and pull-up reach
        // this class.
        setOnRefreshListener((OnRefreshListener2) this);
        setMode(Mode.BOTH);
        // getLoadingLayoutProxy(true, false) addresses the pull-down header and (false, true) the
        // pull-up footer; the last-updated line is blanked for both.
        getLoadingLayoutProxy(true, false).setLastUpdatedLabel("");
        getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新");
        getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
        getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
        getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载");
    }

    // 上拉加载
    @Override
    public final void onPullUpToRefresh() {
        if (refreshCallback != null) {
            StatHelper.sendEvent("group_pull_v1");
            if (pullEnabled) {
                refreshState = 1;
                refreshCallback.onLoadMore();
            } else {
                refreshCallback.onLoadMoreDisabled();
            }
        }
    }

    public final void setPullEnabled(boolean enabled) {
        pullEnabled = enabled;
    }

    /**
     * Starts at 0. It is 0 after the last onPullDownToRefresh() with a callback and 1 after the last
     * enabled onPullUpToRefresh().
     */
    public final int getRefreshState() {
        return refreshState;
    }
}
