/*
 * Pull handlers for the reply list. Pull-down reloads page 1 in replace mode. Pull-up asks for
 * page + 1 in append mode, or, when the last response reported no more pages, shows a last-page
 * toast and ends the indicator itself, because no response will come back to end it.
 */
package com.baidu.education.user.my.bbs;

import android.widget.ListView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.lib.pulltorefresh.PullRefreshListener;
import com.baidu.education.widget.dialog.ToastManager;

import java.util.HashMap;

final class ReplyRefreshListener implements PullRefreshListener<ListView> {

    final ReplyBBsFragment fragment;

    ReplyRefreshListener(ReplyBBsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {

        this.fragment.reloadData();
    }

    @Override
    public final void onLoadMore() {

        if ( !fragment.hasMore ) {
            ToastManager toastManager = ToastManager.getInstance(this.fragment.getActivity());
            toastManager.setIconAndText(fragment.layoutInflater, R.drawable.prompt_warn, "已经是最后一页了");
            toastManager.show();
            if ( fragment.listView != null ) {
                fragment.listView.onRefreshComplete();
            }

        } else {
            fragment.loadMode = 1;
            HashMap<String, String> map = new HashMap<String, String>();
            // E.g. after a response with page 2 this requests page "3".
            map.put("page", (fragment.page + 1) + "");
            fragment.requestManager.request(1, map);
        }
    }

}
