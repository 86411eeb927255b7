/*
 * Links the list's pull gestures to the fragment. Pulling down reloads page 1, and pulling up
 * loads the next page while the last response says more pages exist.
 */
package com.baidu.education.circle.circlelist;

import android.widget.ListView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.lib.pulltorefresh.PullRefreshListener;
import com.baidu.education.widget.dialog.ToastManager;

final class LoadMoreListener implements PullRefreshListener<ListView> {
    final CircleListFragment fragment;

    LoadMoreListener(CircleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.reloadList();
    }

    @Override
    public final void onLoadMore() {
        // When the last response has no page number or has_more flag, only the pull animation is
        // stopped.
        if (fragment.tabData != null && fragment.tabData.getData() != null && fragment.tabData.getData().getPage() != null
                && fragment.tabData.getData().getHas_more() != null) {
            boolean has_more = fragment.tabData.getData().getHas_more();
            if (has_more) {
                // For example, with currentPage 2 this requests page 3, which is appended to the
                // list.
                fragment.loadPage(fragment.currentPage + 1);
            } else {
                // On the last page a warning toast is shown and the animation stopped directly,
                // since no request will end it.
                if (fragment.getActivity() != null) {
                    ToastManager toast = ToastManager.getInstance(fragment.getActivity());
                    toast.setIconAndText(fragment.getActivity().getLayoutInflater(), R.drawable.prompt_warn, "已经是最后一页了");
                    toast.show();
                }
                if (fragment.listView != null) {
                    fragment.listView.onRefreshComplete();
                }
            }
        } else if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }
    }
}
