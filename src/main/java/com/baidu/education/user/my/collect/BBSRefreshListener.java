/*
 * Turns pull gestures on the collected-posts list into page requests: a pull down reloads page 1
 * through the fragment, and a pull up asks for the page after currentPage.
 */
package com.baidu.education.user.my.collect;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.lib.pulltorefresh.PullRefreshListener;
import com.baidu.education.widget.dialog.ToastManager;

import java.util.HashMap;

/**
 * BBSRefreshListener：滑动刷新事件监听器类
 */
final class BBSRefreshListener implements PullRefreshListener {
    final CollectBBSFragment fragment;

    BBSRefreshListener(final CollectBBSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.refresh();
    }

    @Override
    public final void onLoadMore() {
        // With no further page, a toast is shown and the indicator is stopped here, because no
        // response will stop it.
        if (!fragment.hasMore) {
            ToastManager toastManager = ToastManager.getInstance(fragment.getActivity());
            toastManager.setIconAndText(fragment.inflater, R.drawable.prompt_warn, "已经是最后一页了");
            toastManager.show();
            if (fragment.listView != null) {
                fragment.listView.onRefreshComplete();
            }
        } else {
            // loadMode 1 makes onSuccess append the results; with currentPage 2, this requests
            // page 3.
            fragment.loadMode = 1;
            HashMap<String, String> urlParams = new HashMap<String, String>();
            urlParams.put("page", "" + (fragment.currentPage + 1));
            fragment.requester.request(0, urlParams);
        }
    }
}
