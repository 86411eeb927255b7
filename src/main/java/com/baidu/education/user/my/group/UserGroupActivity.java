/*
 * Shows the circles a user follows, for the user_id passed in the intent, as a paged
 * pull-to-refresh list. initViews builds the title bar, error layout, adapter and list, then loads
 * page 1; network calls go through SettingsRequestFactory with request code 0 for the list and 1
 * for unfollowing, and the answers come back to onSuccess or onError. The fields loadMode,
 * currentPage and hasMore are shared with PullRefreshListener and decide whether a new page
 * replaces or extends the rows. Unfollowing runs through confirmUnfollow, the shared dialog field,
 * UnfollowConfirmListener and unfollowGroups.
 */
package com.baidu.education.user.my.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.common.lib.pulltorefresh.Mode;
import com.baidu.commonproject.common.lib.pulltorefresh.PullToRefreshListView;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.base.SlidingBackAcitivity;
import com.baidu.education.circle.circlelist.CircleListActivity;
import com.baidu.education.user.my.manager.SettingsRequestFactory;
import com.baidu.education.user.my.data.delete.DELETE_Entity;
import com.baidu.education.user.my.data.mygroup.MYGROUPEntity;
import com.baidu.education.widget.LoadingView;
import com.baidu.education.widget.PromptDialogFragment;
import com.baidu.education.widget.dialog.DialogCancelListener;
import com.baidu.education.widget.dialog.DialogConfirmListener;
import com.baidu.education.widget.dialog.ToastManager;

import java.util.HashMap;
import java.util.List;

/**
 * 我的关注圈子页面
 */
public class UserGroupActivity extends SlidingBackAcitivity implements View.OnClickListener, Callback {

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private LoadingView loadingView = null;
    private RelativeLayout errorLayout;

    private View emptyView;

    // 0：下拉刷新（替换数据），1：上拉加载（追加数据）
    int loadMode = 0;

    /**
     * Filled from the user_id extra in initViews. Here and in the adapter it is compared with the
     * session uid to tell one's own list from someone else's.
     */
    String userId = "";

    PullToRefreshListView listView;
    MyGroupAdapter adapter;
    SettingsRequestFactory presenter;

    /**
     * Page number last reported by the server; pull-up asks for currentPage + 1.
     */
    int currentPage = 1;
    /**
     * Set from has_more of each list response; while false, pull-up only shows a last-page toast.
     */
    boolean hasMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mygroup;
    }

    @Override
    public final void initViews() {
        // Created first, since refresh() at the end of this method sends through it.
        presenter = new SettingsRequestFactory(this);

        // 标题栏
        View titlebar = findViewById(R.id.layout_mygroup_titlebar);

        // 获取数据
        try {
            // A missing extra yields null and an exception keeps the initial ""; both lead to
            // finish() below.
            userId = getIntent().getStringExtra("user_id");
        } catch (Throwable e) {
        }

        if (userId != null && userId.length() != 0) {
            // 判断是自己还是其他人的圈子列表页面
            if (!userId.equals(SessionManager.getDefaultInstance().getUid())) {
                // 别人的，关闭右上角编辑入口
                titlebar.findViewById(R.id.textview_titlebar_more).setVisibility(View.GONE);
                ((TextView) titlebar.findViewById(R.id.textview_titlebar_title)).setText("ta的圈子");
            } else {
                // 自己的，开启右上角编辑入口
                titlebar.findViewById(R.id.textview_titlebar_more).setOnClickListener(this);
                // Only the user's own list gets the add button; its click is routed to onClick,
                // which opens CircleListActivity.
                titlebar.findViewById(R.id.textview_titlebar_more).setBackgroundResource(R.drawable.btn_add);
                ((TextView) titlebar.findViewById(R.id.textview_titlebar_title)).setText("我的圈子");
            }
        } else {
            // 如果找不到Id，退出页面
            finish();
        }
        // Reached even after finish() above, which only schedules closing; the rest of the setup
        // and refresh() still run.
        titlebar.findViewById(R.id.imgview_titlebar_back).setOnClickListener(this);


        // 页面基础元素
        loadingView = (LoadingView) findViewById(R.id.loadingview_mygroup);
        errorLayout = (RelativeLayout) findViewById(R.id.relativelayout_mygroup_error);
        errorLayout.setVisibility(View.GONE);

        // 错误页面控件

        if (errorLayout != null){
            TextView txtDiv = (TextView) errorLayout.findViewById(R.id.empty_view_divider_id);
            ((Button) errorLayout.findViewById(R.id.empty_view_refresh_id)).setOnClickListener(new RefreshClickListener(this, txtDiv));
            ((TextView) errorLayout.findViewById(R.id.empty_view_setting_network_id)).setOnClickListener(new SettingsClickListener(this));
        }

        // 列表适配器
        adapter = new MyGroupAdapter(this, getApplicationContext());

        // 列表
        listView = (PullToRefreshListView) findViewById(R.id.listview_mygroup);

        // BOTH enables pulling down to reload and pulling up to load the next page; the (true,
        // false) proxy labels the top end and the (false, true) proxy the bottom end.
        listView.setMode(Mode.BOTH);
        listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("");
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新");

        listView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载");

        listView.setOnRefreshListener(new PullRefreshListener(this));

        // The adapter and item clicks go on the inner ListView wrapped by the pull-to-refresh
        // view.
        ListView _l = listView.getRefreshableView();
        _l.setAdapter(adapter);
        _l.setOnItemClickListener(new GroupItemClickListener(this));

        // 空页面
        emptyView = View.inflate(this, R.layout.layout_empty_view, null);
        listView.setEmptyView(emptyView);

        // The loading view stays up until the first answer, when onSuccess or showError hides it.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();

        errorLayout.setVisibility(View.GONE);

        refresh();
    }

    // 取关的响应
    DialogFragment dialog;
    /**
     * Both listeners are created once and reused for every confirmation dialog; they act on the
     * dialog field set in confirmUnfollow.
     */
    private DialogCancelListener cancelListener = new CancelDialogListener(this);

    private DialogConfirmListener confirmListener = new UnfollowConfirmListener(this);
    /**
     * Reloads from page 1 in replace mode; used at startup, on resume, on pull-down and by the
     * retry button.
     */
    final void refresh(){
        // 下拉刷新，从第一页数据取起
        loadMode = 0;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("page", "1");
        presenter.request(0, params);
    }

    // 显示错误信息
    private void showError(){
        errorLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
    }

    // 显示取关的confirm框
    public final void confirmUnfollow(int position){
        // The position is stored in the adapter before the dialog appears, so the confirm listener
        // can look the group up afterwards.
        adapter.setSelectedPosition(position);
        dialog = PromptDialogFragment.newInstance("确实要取消关注?", cancelListener, confirmListener);
        dialog.show(getSupportFragmentManager(), "dialog");
    }


    // 取关
    public final void unfollowGroups(int[] groupIds){
        // Ids are sent as indexed keys, so {12, 40} gives group_id_list[0]=12 and
        // group_id_list[1]=40.
        HashMap<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < groupIds.length; i++) {
            params.put("group_id_list[" + i + "]", "" + groupIds[i]);
        }
        presenter.request(1, params);
        // The selected row is removed right after sending, without waiting for the server's
        // answer.
        adapter.removeSelected();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        // The response type, not requestCode, picks the branch: a group list with data, an
        // unfollow result with a status, or anything else, which shows the error layout.
        if (response instanceof MYGROUPEntity && ((MYGROUPEntity)response).getData() != null){
            // 请求圈子列表成功
            List<com.baidu.education.user.my.data.mygroup.List> gpList = ((MYGROUPEntity)response).getData().getList();
            // Paging state comes from the response, so a later pull-up continues after the page
            // the server returned.
            hasMore = ((MYGROUPEntity)response).getData().getHas_more();
            currentPage = ((MYGROUPEntity)response).getData().getPage();

            // loadMode picks replace (0) or append (1) for these rows.
            adapter.updateData(gpList, loadMode);
            loadingView.setVisibility(View.GONE);
            loadingView.hide();
            errorLayout.setVisibility(View.GONE);
            if (adapter != null && adapter.getCount() == 0) {
                listView.setEmptyView(emptyView);
            }
        } else if (response != null && response instanceof DELETE_Entity && ((DELETE_Entity)response).getStatus() != null){
            // 取关成功
            ToastManager toast = ToastManager.getInstance(this);
            toast.setIconAndText(getLayoutInflater(), R.drawable.prompt_correct, ((DELETE_Entity)response).getStatus().getMsg().toString());
            toast.show();
        } else {
            showError();
        }

        // Runs for every branch, so the pull indicator stops whether the answer was a list, an
        // unfollow or an error.
        if (listView != null) {
            listView.onRefreshComplete();
            listView.getRefreshableView().scrollBy(0, -1);
        }
    }

    @Override
    public void onError(int requestCode, Object errMsg) {
        // The error text is toasted only when present; the error layout and the end of the pull
        // indicator follow either way.
        if (errMsg != null){
            ToastManager toast = ToastManager.getInstance(this);
            toast.setIconAndText(getLayoutInflater(), R.drawable.prompt_error, errMsg.toString());
            toast.show();
        }
        showError();
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button and, on the user's own list, the add button are wired to this
        // listener.
        if (v.getId() == R.id.imgview_titlebar_back){
            // 退出页面
            this.finish();
        } else if (v.getId() == R.id.textview_titlebar_more) {
            // 跳转到圈子列表页面
            Intent intent = new Intent(this, CircleListActivity.class);
            startActivity(intent);
        }
    }

}
