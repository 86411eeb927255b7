/*
 * Shows the user's collected forum posts in a pull-to-refresh list and handles reloading, paging
 * and deleting them. onCreateView builds the views once, wires the adapter and listeners, and asks
 * for page 1. Requests go out through requester and come back to onSuccess or onError on this
 * fragment. loadMode, currentPage and hasMore are shared with BBSRefreshListener and carry paging
 * state from a request to its response. A delete runs from a long press to confirmDelete, then
 * through DeleteConfirmListener to deleteCollects.
 */
package com.baidu.education.user.my.collect;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.common.lib.pulltorefresh.PullMode;
import com.baidu.commonproject.common.lib.pulltorefresh.PullToRefreshListView;
import com.baidu.education.base.BaseFragment;
import com.baidu.education.user.my.manager.BbsGroupRequestFactory;
import com.baidu.education.user.my.data.collectbbs.CollectBBSEntity;
import com.baidu.education.user.my.data.delete.DELETE_Entity;
import com.baidu.education.widget.LoadingView;
import com.baidu.education.widget.PromptDialogFragment;
import com.baidu.education.widget.dialog.DialogCancelListener;
import com.baidu.education.widget.dialog.DialogConfirmListener;
import com.baidu.education.widget.dialog.ToastManager;
import com.baidu.mobstat.StatService;

import java.util.HashMap;
import java.util.List;

/**
 * CollectBBSFragment：我的帖子收藏界面Fragment
 */
public final class CollectBBSFragment extends BaseFragment implements Callback {

    /**
     * Kept across onCreateView calls so the hierarchy is inflated once per fragment instance.
     */
    private ViewGroup rootView;
    private View emptyView;
    private LoadingView loadingView = null;
    LayoutInflater inflater;
    PullToRefreshListView listView;
    CollectBBSAdapter adapter = new CollectBBSAdapter(this);
    private RelativeLayout errorView;
    BbsGroupRequestFactory requester;

    int loadMode = 0;       // 0：刷新，1：加载更多
    /**
     * Page number from the last list response; load-more requests this number plus one.
     */
    int currentPage = 1;
    /**
     * Taken from the response; while false, a pull up shows a last-page toast and sends no
     * request.
     */
    boolean hasMore = false;
    /**
     * The open delete prompt, which both dialog listeners dismiss through this field.
     */
    DialogFragment dialog;
    private DialogCancelListener cancelListener = new DeleteCancelListener(this);
    private DialogConfirmListener confirmListener = new DeleteConfirmListener(this);

    /**
     * Asks for page 1 with loadMode 0, so onSuccess replaces the list rather than appending to it.
     */
    final void refresh() {
        loadMode = 0;
        HashMap<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("page", "" + 1);
        requester.request(0, urlParams);
    }

    private void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
    }

    final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
        errorView.setVisibility(View.GONE);
    }

    /**
     * The position goes into the adapter first because the confirm listener reads the chosen entry
     * back from there.
     */
    public final void confirmDelete(final int position) {
        adapter.setSelectedPosition(position);
        dialog = PromptDialogFragment.newInstance("确实要删除此帖子吗?", cancelListener, confirmListener);
        dialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public final void onSuccess(final int requestCode, final Object ret) {
        // The response's type chooses the branch, not requestCode: a list page, a delete result,
        // or anything else.
        if (ret instanceof CollectBBSEntity && ((CollectBBSEntity) ret).getData() != null) {
            List<com.baidu.education.user.my.data.collectbbs.List> array =
                    ((CollectBBSEntity) ret).getData().getList();
            // loadMode, set when the request went out, decides whether this page replaces or
            // extends the list.
            hasMore = ((CollectBBSEntity) ret).getData().getHas_more();
            currentPage = ((CollectBBSEntity) ret).getData().getPage();
            adapter.updateItems(array, loadMode);
            loadingView.setVisibility(View.GONE);
            loadingView.hide();
            errorView.setVisibility(View.GONE);
            // With no entries, the empty view is attached to the list.
            if (adapter != null && adapter.getCount() == 0) {
                listView.setEmptyView(emptyView);
            }
        } else if (ret instanceof DELETE_Entity && ((DELETE_Entity) ret).getStatus() != null) {
            if (getActivity() != null) {
                ToastManager toastManager = ToastManager.getInstance(getActivity());
                toastManager.setIconAndText(inflater, R.drawable.prompt_correct,
                        ((DELETE_Entity) ret).getStatus().getMsg());
                toastManager.show();
            }
        } else {
            // A list response without data, or any unrecognised result, shows the error view.
            showErrorView();
        }
        // Runs after every branch so the pull indicator stops whatever came back.
        if (listView != null) {
            listView.onRefreshComplete();
            ListView listView1 = listView.getRefreshableView();
            listView1.scrollBy(0, -1);
        }
    }

    /**
     * Each id becomes one fav_list element with type 3. For ids {42}, this sends
     * fav_list[0][type]=3 and fav_list[0][id]=42 under request code 2. The selected row is removed
     * from the adapter as soon as the request is sent.
     */
    public final void deleteCollects(final int[] ids) {
        HashMap<String, String> urlParams = new HashMap<String, String>();
        for (int i = 0; i < ids.length; i++) {
            urlParams.put("fav_list[" + i + "][type]", "" + 3);
            urlParams.put("fav_list[" + i + "][id]", "" + ids[i]);
        }
        requester.request(2, urlParams);
        adapter.removeSelectedItem();
    }

    @Override
    public final void onError(final int requestCode, final Object ret) {
        if (ret != null) {
            ToastManager toastManager = ToastManager.getInstance(getActivity());
            toastManager.setIconAndText(inflater, R.drawable.prompt_error, ret.toString());
            toastManager.show();
        }
        // The error view replaces the list only when nothing is loaded, so existing rows stay
        // after a failed load-more.
        if (adapter == null || adapter.getCount() == 0) {
            showErrorView();
        }
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        this.inflater = inflater;
        // A new requester with this fragment as its callback is made on each call, even when
        // rootView is reused.
        requester = new BbsGroupRequestFactory(this);
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_mycollection_listview, null);
            listView = (PullToRefreshListView) rootView.findViewById(R.id.listview_mycollection);

            if (getActivity() != null) {
                emptyView = View.inflate(getActivity(), R.layout.layout_empty_view, null);
            }
            // emptyView stays null when the fragment has no activity yet.
            listView.setEmptyView(emptyView);
            // BOTH turns on pull-down refresh and pull-up load-more, and both are routed to
            // BBSRefreshListener.
            listView.setMode(PullMode.BOTH);

            // 下拉刷新标签
            listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("");
            listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
            listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
            listView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新");

            // 上拉加载标签
            listView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
            listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
            listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
            listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载");
            listView.setOnRefreshListener(new BBSRefreshListener(this));     //Set a listener to be invoked when the list should be refreshed.
            ListView listView1 = listView.getRefreshableView();
            loadingView = (LoadingView) rootView.findViewById(R.id.loadingview_mycollection_listview);
            errorView = (RelativeLayout) rootView.findViewById(R.id.relativelayout_mycollection_listview_error);
            errorView.setVisibility(View.GONE);
            if (errorView != null) {
                TextView messageView = (TextView) errorView.findViewById(R.id.empty_view_divider_id);
                Button button = (Button) errorView.findViewById(R.id.empty_view_refresh_id);
                button.setOnClickListener(new RetryClickListener2(this, messageView));
                TextView textView = (TextView) errorView.findViewById(R.id.empty_view_setting_network_id);
                textView.setOnClickListener(new SettingsClickListener2(this));
            }

            adapter = new CollectBBSAdapter(this);
            listView1.setAdapter(adapter);
            listView1.setOnItemClickListener(new BBSItemClickListener(this));
            listView1.setOnItemLongClickListener(new BBSItemLongClickListener(this));

            // The loading view stays until onSuccess or showErrorView hides it.
            showLoading();
            refresh();
        } else  {
            // A reused rootView is detached from its previous parent before being returned, since
            // a view can have only one parent.
            FrameLayout parent = (FrameLayout) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Each resume reloads page 1, replacing any pages added by load-more.
        refresh();
    }

}
