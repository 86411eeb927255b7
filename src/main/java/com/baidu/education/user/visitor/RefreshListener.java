/*
 * Maps the two pull gestures on the activity's list to requests. Pulling down reloads the user
 * info from scratch. Pulling up asks for the next page of discussions while the activity's hasMore
 * flag is set. It reads and writes the activity's loadMode, currentPage and hasMore, which
 * onSuccess then uses to add the page to the list.
 */
package com.baidu.education.user.visitor;

import android.widget.ListView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.lib.pulltorefresh.OnRefreshListener2;
import com.baidu.education.widget.dialog.ToastManager;

import java.util.HashMap;

final class RefreshListener implements OnRefreshListener2<ListView> {
    final VisitUserDetailActivity activity;

    RefreshListener(VisitUserDetailActivity activity) {
        this.activity = activity;
    }

    // 下拉刷新
    @Override
    public final void onPullDownToRefresh() {
        activity.requestUserInfo();
    }

    // 上拉加载更多
    @Override
    public final void onPullUpToRefresh() {
        // No request is sent here, so listView.onRefreshComplete() is called directly, as onSuccess
        // would do after a request.
        if (!activity.hasMore) {
            ToastManager manager = ToastManager.getInstance(activity);
            manager.setIconAndText(activity.getLayoutInflater(), R.drawable.prompt_warn, "已经是最后一页了");
            manager.show();
            if (activity.listView != null) {
                activity.listView.onRefreshComplete();
            }
        } else {
            // Set append mode before sending so that the response is added to the list; a
            // currentPage of 2 requests page 3.
            activity.loadMode = 1;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("user_id", activity.userId);
            params.put("page", "" + (activity.currentPage + 1));
            activity.visitorRequest.request(1, params);
        }
    }
}
