/*
 * Reacts to the list's two pull gestures: pulling down reloads page 1 through the activity's
 * refresh, and pulling up asks for the page after currentPage in append mode.
 */
package com.baidu.education.user.my.group;

import android.widget.ListView;

import java.util.HashMap;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.lib.pulltorefresh.OnRefreshListener2;
import com.baidu.education.widget.dialog.ToastManager;

final class PullRefreshListener implements OnRefreshListener2<ListView> {
    final UserGroupActivity activity;

    PullRefreshListener(UserGroupActivity activity) {
        this.activity = activity;
    }

    // 下拉刷新
    @Override
    public final void onPullDownToRefresh() {
        this.activity.refresh();
    }

    // 上拉加载下一页
    @Override
    public final void onPullUpToRefresh() {
        // With no further pages no request is sent, so the spinner is stopped here, because no
        // onSuccess or onError will come to end it.
        if (!activity.hasMore) {
            ToastManager toast = ToastManager.getInstance(activity);
            toast.setIconAndText(activity.getLayoutInflater(), R.drawable.prompt_warn, "已经是最后一页了");
            toast.show();
            if (activity.listView != null) {
                activity.listView.onRefreshComplete();
            }
        } else {
            // loadMode 1 makes onSuccess append the rows; with currentPage 2 the request asks for
            // page "3".
            activity.loadMode = 1;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("user_id", activity.userId);
            params.put("page", "" + (activity.currentPage + 1));
            activity.presenter.request(0, params);
        }
    }
}
