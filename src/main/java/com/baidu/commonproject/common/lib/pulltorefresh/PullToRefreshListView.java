/*
 * Places a ListView in the pull container and reports when the list sits at its top or bottom
 * edge. setEmptyView lays an empty view over the list inside the content wrapper. removeView takes
 * that view out again and unhooks it from the list.
 */
package com.baidu.commonproject.common.lib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 以 ListView 为内容的拉动刷新列表
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private View emptyView;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // XML 里的 id 留给外层
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        Adapter adapter = listView.getAdapter();
        // A list with no adapter or no items can always be pulled; otherwise position 0 must be
        // first, with its top at or below the top padding.
        return adapter == null || adapter.isEmpty() || listView.getFirstVisiblePosition() == 0 && listView.getChildCount() > 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        Adapter adapter = listView.getAdapter();
        // This mirrors the top check, requiring the last item's bottom to be at or above the
        // bottom padding edge.
        return adapter == null || adapter.isEmpty() || listView.getLastVisiblePosition() == listView.getCount() - 1 && listView.getChildCount() > 0
                && listView.getChildAt(listView.getChildCount() - 1).getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }

    public ListView getListView() {
        return getRefreshableView();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /**
     * 列表为空时在列表位置显示 view
     */
    public void setEmptyView(View view) {
        // The old empty view goes through the overridden removeView so that the list drops it too.
        if (emptyView != null) {
            removeView(emptyView);
        }
        // A view can have only one parent, so it is detached before being added to the wrapper.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        refreshableViewWrapper.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getRefreshableView().setEmptyView(view);
        emptyView = view;
    }

    /**
     * 移除空视图时也让列表不再用它，新数据上来时不会被它盖住
     */
    @Override
    public void removeView(View view) {
        // Only the current empty view takes this path; any other view goes to LinearLayout's
        // removeView.
        if (view != null && view == emptyView) {
            refreshableViewWrapper.removeView(view);
            getRefreshableView().setEmptyView(null);
            emptyView = null;
        } else {
            super.removeView(view);
        }
    }
}
