/*
 * Shows one category's circles in a pull-to-refresh list and handles following and unfollowing
 * them. Requests go through a CircleListTaskFactory: type 0 fetches a list page, 1 follows and 2
 * unfollows. Every response returns through onSuccess or onError, which end the pull animation and
 * update the loading, error and empty views. The loadMode field, set before each list request,
 * tells the adapter whether the response replaces or extends the list. Follow buttons change their
 * look, tags and adapter item at once, and unfollowing first asks for confirmation.
 */
package com.baidu.education.circle.circlelist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.common.lib.pulltorefresh.PullMode;
import com.baidu.commonproject.common.lib.pulltorefresh.PullToRefreshListView;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.base.BaseFragment;
import com.baidu.education.cache.MiscUtils;
import com.baidu.education.circle.circlelist.data.getlist.ItemCircleListEntity;
import com.baidu.education.circle.circlelist.data.removeadd.Result_Entity;
import com.baidu.education.circle.circlelist.task.CircleListTaskFactory;
import com.baidu.education.guide.LoginActivity;
import com.baidu.education.widget.LoadingView;
import com.baidu.education.widget.PromptDialogFragment;
import com.baidu.education.widget.dialog.DialogCancelListener;
import com.baidu.education.widget.dialog.DialogConfirmListener;
import com.baidu.education.widget.dialog.ToastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CircleListFragment extends BaseFragment implements View.OnClickListener, Callback {
    private CircleListAdapter adapter;
    private View emptyView;
    /**
     * Last list response that had data; LoadMoreListener reads its page and has_more fields.
     */
    ItemCircleListEntity tabData;
    private LoadingView loadingView;
    private View errorView;
    PullToRefreshListView listView;
    /**
     * Category number sent as the "tab" parameter, set by the hosting activity through setTab.
     */
    int tab = 0;
    CircleListTaskFactory loader;
    /**
     * A value of 0 makes the next list response replace the adapter's items and 1 makes it append;
     * it is read when the response arrives.
     */
    int loadMode = 0;
    /**
     * Page number last reported by the server; loading more requests currentPage + 1.
     */
    int currentPage = 1;
    /**
     * The unfollow confirmation dialog; both dialog listeners dismiss it through this field.
     */
    PromptDialogFragment dialog;

    final void reloadList() {
        if (listView != null) {
            // Detaches the empty view that updateListState may have set before page 1 is fetched
            // again.
            listView.removeView(emptyView);
        }
        loadMode = 0;

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("tab", tab+"");
        map.put("page", "1");
        loader.request(0, map);
    }

    // sends the request that removes the circle from the followed ones
    void unfollow(int groupId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("group_id_list[0]", groupId+"");
        loader.request(2, map);
        // The local item is marked as not joined right away, without waiting for the reply.
        setJoined(groupId, false);
    }

    // Keeps the row's item in step with its button, so that a row bound again shows the same state.
    private void setJoined(int groupId, boolean joined) {
        // Every item with a matching group id is updated, so a circle that appears on two pages
        // stays consistent.
        for (com.baidu.education.circle.circlelist.data.getlist.List item : adapter.items) {
            if (item != null && Integer.valueOf(groupId).equals(item.getGroupId())) {
                item.setHasJoin(joined);
            }
        }
    }

    // requests the given page; its items are appended to the list
    void loadPage(int page) {
        loadMode = 1;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("tab", tab+"");
        map.put("page", page+"");
        loader.request(0, map);
    }

    private void updateListState() {
        // Because tabData keeps the last good response, a failed request after a success hides
        // only the spinner; the empty view is attached when that response's list is empty.
        if (tabData == null || tabData.getData() == null) {
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            loadingView.hide();
        }else {
            loadingView.setVisibility(View.GONE);
            loadingView.hide();

            if (tabData.getData().getList() == null || tabData.getData().getList().size() <= 0) {
                listView.setEmptyView(emptyView);
            }

        }
    }

    public final void setTab(int tab){
        this.tab = tab;
    }

    private DialogCancelListener cancelListener = new UnfollowCancelListener(this);

    private DialogConfirmListener confirmListener = new UnfollowConfirmListener(this);

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(int type, Object result) {
        // A response with no items still reaches the adapter as an empty list, so a reload with
        // loadMode 0 clears old rows.
        if (result instanceof ItemCircleListEntity && ((ItemCircleListEntity)result).getData() != null) {
            tabData = (ItemCircleListEntity)result;
            if (((ItemCircleListEntity) result).getData().getList() != null && ((ItemCircleListEntity) result).getData().getList().size() > 0) {
                List<com.baidu.education.circle.circlelist.data.getlist.List> list =  ((ItemCircleListEntity) result).getData().getList();
                adapter.updateItems(list, loadMode);
            } else {
                adapter.updateItems(new ArrayList<com.baidu.education.circle.circlelist.data.getlist.List>(), loadMode);
            }
            // A missing page number leaves currentPage unchanged.
            if (tabData.getData().getPage() != null) {
                currentPage = tabData.getData().getPage().intValue();
            }
        } else if (result instanceof Result_Entity) {
            ((Result_Entity)result).getStatus();
        }
        // Follow and unfollow replies also pass through here, so both callbacks end the pull
        // animation.
        listView.onRefreshComplete();
        updateListState();
    }

    @Override
    public final void onError(int type, Object error) {
        if (error != null && getActivity() != null) {
            ToastManager toast = ToastManager.getInstance(getActivity());
            toast.setIconAndText(getActivity().getLayoutInflater(), R.drawable.prompt_error, error.toString());
            toast.show();
        }
        listView.onRefreshComplete();
        updateListState();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    TextView followButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.fragment_circlelist_item_listview, null);
        emptyView = inflater.inflate(R.layout.layout_empty_view, null);
        // The loader is created before reloadList below and before onResume, both of which use it.
        loader = new CircleListTaskFactory(CircleListFragment.this);

        listView = (PullToRefreshListView)rootView.findViewById(R.id.listview_circlelist);
        // BOTH enables pull-down to reload and pull-up to load the next page, both handled by
        // LoadMoreListener.
        listView.setMode(PullMode.BOTH);
        // set up pullfromstart
        listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("");
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新");
        // set up pullfromend
        listView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载");
        listView.setOnRefreshListener(new LoadMoreListener(this));
        // The fragment itself is the follow-button listener for every row.
        adapter = new CircleListAdapter(inflater, this);
        listView.setAdapter(adapter);

        loadingView = (LoadingView)rootView.findViewById(R.id.loadingview_message_listview);
        errorView = rootView.findViewById(R.id.relativelayout_message_error);
        if (errorView != null) {
            TextView divider = (TextView)errorView.findViewById(R.id.empty_view_divider_id);
            divider.setText(MiscUtils.getEmptyViewReason());
            Button refreshBtn = (Button)errorView.findViewById(R.id.empty_view_refresh_id);
            refreshBtn.setOnClickListener(this);
        }
        reloadList();
        return rootView;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.has_join:
                SessionManager.getDefaultInstance();
                if (SessionManager.isLoggedIn()) {
                    // The tapped button is kept because UnfollowConfirmListener updates it after
                    // confirmation.
                    followButton = (TextView)view;
                    Integer group_id = (Integer) followButton.getTag(R.id.id_circle);
                    boolean isJoined = (Boolean) followButton.getTag(R.id.id_hasjoin);
                    // Rows already joined ask for confirmation; other rows are followed
                    // immediately.
                    if (isJoined) {
                        dialog = PromptDialogFragment.newInstance("确实要取消关注?",cancelListener, confirmListener);
                        dialog.show(this.getChildFragmentManager(), "dialog");
                    } else { // add concern
                        followButton.setText("已关注");
                        followButton.setTextColor(getResources().getColor(R.color.color_text_gray));
                        followButton.setBackgroundResource(R.drawable.corner_rect_bg_n_gray);
                        int id1 = group_id;
                        HashMap<String, String> map = new HashMap<String, String>();
                        // The single parameter "group_id_list[0]" carries the circle id, and type
                        // 1 is the follow request.
                        map.put("group_id_list["+0+"]", id1+"");
                        loader.request(1, map);
                        setJoined(id1, true);
                        // Flipping the tag makes the next tap on this button offer to unfollow.
                        followButton.setTag(R.id.id_hasjoin,Boolean.valueOf(true));
                    }
                } else {
                    // Users who are not logged in are sent to the login screen, and nothing else
                    // changes.
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            break;
            case R.id.empty_view_refresh_id:
                // The retry button refreshes the reason text, shows the spinner and reloads page
                // 1.
                TextView divider = (TextView)errorView.findViewById(R.id.empty_view_divider_id);
                divider.setText(MiscUtils.getEmptyViewReason());
                showLoading();
                reloadList();
                break;
            default:
                break;
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each resume reloads page 1 and shows the spinner, which updateListState hides when the
     * response arrives.
     */
    @Override
    public final void onResume() {
        super.onResume();
        reloadList();
        showLoading();
    }

}
