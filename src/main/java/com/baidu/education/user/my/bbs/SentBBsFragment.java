/*
 * Shows the signed-in user's own forum posts as a pull-to-refresh list with paging, tap and
 * long-press handlers, and deletion. List requests (type 0) carry the session's user id, and
 * delete requests (type 2) carry the selected post ids. Both go through MyRequestFactory, and the
 * Callback methods onSuccess and onError receive the results. Those methods feed BbsListAdapter
 * and switch between the loading, error and list views. The package-visible fields page, loadMode,
 * hasMore, dialog, adapter and listView are shared with the helper listener classes. onCreateView
 * must run first because it creates the request factory, adapter and views every other method
 * uses.
 */
package com.baidu.education.user.my.bbs;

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
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.base.BaseFragment;
import com.baidu.education.user.my.data.delete.DELETE_Entity;
import com.baidu.education.user.my.data.getsendbbs.SendBBSEntity;
import com.baidu.education.user.my.manager.MyRequestFactory;
import com.baidu.education.widget.LoadingView;
import com.baidu.education.widget.PromptDialogFragment;
import com.baidu.education.widget.dialog.DialogCancelListener;
import com.baidu.education.widget.dialog.DialogConfirmListener;
import com.baidu.education.widget.dialog.ToastManager;
import com.baidu.mobstat.StatService;

import java.util.HashMap;
import java.util.List;

public final class SentBBsFragment extends BaseFragment implements Callback {

    private ViewGroup rootView;

    PullToRefreshListView listView;

    private RelativeLayout errorLayout;
    private View emptyView;

    private LoadingView loadingView = null;

    MyRequestFactory requestManager;
    BbsListAdapter adapter;

    LayoutInflater layoutInflater;

    // loadMode: 0 replaces the list, 1 appends the next page
    int page = 1, loadMode = 0;

    /**
     * True when the last page response reported more pages; a missing flag counts as false, so
     * loadNextPage shows the last-page toast instead of requesting.
     */
    boolean hasMore = false;

    /**
     * The delete prompt now on screen, dismissed through this field by the dialog listeners.
     */
    DialogFragment dialog;

    private DialogCancelListener cancelListener = new BbsCancelListener(this);
    private DialogConfirmListener confirmListener = new BbsConfirmListener(this);

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        // Kept for toasts and for the adapter, which reaches it through the fragment.
        this.layoutInflater = inflater;

        // Recreated on every call, even when rootView is reused, with this fragment as its
        // callback.
        requestManager = new MyRequestFactory(this);

        // The view tree is built once and kept, so when the view is requested again the same list,
        // adapter and rows come back.
        if ( rootView == null ) {
            rootView = (ViewGroup) inflater.inflate(R.layout.test_fragment_bbs_listview, null);

            listView = (PullToRefreshListView) rootView.findViewById(R.id.listview_bbs);

            // Without an activity emptyView stays null, and setEmptyView receives that null.
            if ( this.getActivity() != null ) {
                this.emptyView = View.inflate(this.getActivity(), R.layout.layout_empty_view, null);
            }

            listView.setEmptyView(this.emptyView);

            // BOTH enables pull-down refresh and pull-up loading; the (true, false) proxy sets the
            // header labels and the (false, true) proxy the footer labels.
            listView.setMode(PullMode.BOTH);
            listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("");
            listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
            listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
            listView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新");
            listView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
            listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
            listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
            listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载");

            listView.setOnRefreshListener(new BbsRefreshListener(this));

            // The adapter and item listeners go on the inner ListView, not on the pull-to-refresh
            // wrapper.
            ListView contentView = listView.getRefreshableView();

            loadingView = (LoadingView) rootView.findViewById(R.id.loadingview_bbs_listview);

            errorLayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout_bbs_listview_error);
            errorLayout.setVisibility(View.GONE);
            if ( errorLayout != null ) {
                final TextView textView = (TextView) errorLayout.findViewById(R.id.empty_view_divider_id);
                Button refreshBtn = (Button) errorLayout.findViewById(R.id.empty_view_refresh_id);
                // The retry button gets the panel's message line so it can rewrite it before
                // reloading; the settings link opens system settings.
                refreshBtn.setOnClickListener(new SentRefreshClickListener(this, textView));

                TextView settingsLink = (TextView) errorLayout.findViewById(R.id.empty_view_setting_network_id);
                settingsLink.setOnClickListener(new SentSettingsClickListener(this));
            }

            adapter = new BbsListAdapter(this);

            contentView.setAdapter(adapter);

            contentView.setOnItemClickListener(new BbsItemClickListener(this));
            contentView.setOnItemLongClickListener(new BbsItemLongClickListener(this));

            // First display: show the spinner, then request page 1; onSuccess or onError hides it.
            this.showLoading();

            this.reloadData();

        } else {
            // A reused rootView may still sit in its old parent; a view can have only one parent,
            // so it is detached before being returned.
            FrameLayout parent = (FrameLayout) rootView.getParent();
            if ( parent != null ) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {

        super.onResume();

        StatService.onResume(this);

        // Every resume requests page 1 again, replacing the list with fresh rows.
        this.reloadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * Requests the first page of the user's posts in replace mode; onSuccess then replaces the
     * adapter's rows.
     */
    final void reloadData() {

        // Reset before each reload so the response replaces the rows even if a pull-up left append
        // mode set.
        loadMode = 0;
        HashMap<String, String> map = new HashMap<String, String>();
        // The user id comes from the default session, so the list depends on who is signed in when
        // the request is made.
        map.put("user_id", SessionManager.getDefaultInstance().getUid());
        map.put("page", "1");
        // request type 0: list of my posts
        this.requestManager.request(0, map);
    }

    /**
     * Pull-up: append the next page, or end the indicator with a toast when there is none.
     */
    static void loadNextPage(SentBBsFragment fragment) {

        // No request is made on the last page, so the indicator is ended here rather than by a
        // callback.
        if ( !fragment.hasMore ) {
            ToastManager toastManager = ToastManager.getInstance(fragment.getActivity());
            toastManager.setIconAndText(fragment.layoutInflater, R.drawable.prompt_warn, "已经是最后一页了");
            toastManager.show();
            if ( fragment.listView != null ) {
                fragment.listView.onRefreshComplete();
            }
        } else {
            // Append mode makes onSuccess add the next page's rows after the current ones.
            fragment.loadMode = 1;
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("user_id", SessionManager.getDefaultInstance().getUid());
            // E.g. after a response with page 2 this requests page "3" for the same user.
            map.put("page", (fragment.page + 1) + "");
            fragment.requestManager.request(0, map);
        }
    }

    /**
     * Shows the retry panel and stops the spinner; used for unusable responses and for errors
     * while no rows are listed.
     */
    private void showErrorView() {

        errorLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
    }

    /**
     * Shows the spinner and hides the retry panel; the retry button calls this before reloading.
     */
    final void showLoading() {

        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Called on a long press: stores the row in the adapter, then opens the confirmation prompt;
     * deletion waits for the confirm listener.
     */
    public final void confirmDelete(int position) {

        this.adapter.setSelectedPosition(position);

        dialog = PromptDialogFragment.newInstance("确实要删除此条信息吗?", this.cancelListener, this.confirmListener);
        dialog.show(getFragmentManager(), "dialog");
    }

    /**
     * Sends one delete request for all given post ids, then removes the adapter's selected item at
     * once; the server's answer later reaches onSuccess as a DELETE_Entity and only shows a toast.
     */
    public final void deleteReplies(int[] sendIds) {

        HashMap<String, String> map = new HashMap<String, String>();
        for ( int i = 0; i < sendIds.length; i++ ) {
            // Ids become indexed keys, e.g. ids {42, 7} give discussion_id_list[0]=42 and
            // discussion_id_list[1]=7.
            map.put("discussion_id_list[" + i + "]", sendIds[i] + "");
        }

        // request type 2: delete posts
        this.requestManager.request(2, map);

        this.adapter.removeSelectedItem();
    }

    /**
     * Branches on the class of the response, not on requestType: a SendBBSEntity with data is a
     * list page, a DELETE_Entity with a status is a delete result, and anything else, including
     * null, shows the error panel.
     */
    @Override
    public final void onSuccess( int requestType, Object responseObject ) {

        if ( responseObject != null && responseObject instanceof SendBBSEntity
                && ((SendBBSEntity) responseObject).getData() != null ) {
            List<com.baidu.education.user.my.data.getsendbbs.List> dataList = ((SendBBSEntity) responseObject).getData()
                    .getList();

            // A null has_more is read as false; page stores the server's page number, which
            // loadNextPage adds 1 to.
            hasMore = ((SendBBSEntity) responseObject).getData().getHas_more() != null ? ((SendBBSEntity) responseObject)
                    .getData().getHas_more() : false;
            page = ((SendBBSEntity) responseObject).getData().getPage();

            // loadMode chooses replace (0, after reloadData) or append (1, after loadNextPage).
            adapter.updateItems(dataList, this.loadMode);

            loadingView.setVisibility(View.GONE);
            loadingView.hide();
            errorLayout.setVisibility(View.GONE);

            // When no rows remain, the empty view is set again so the list shows it.
            if ( adapter != null && adapter.getCount() == 0 ) {
                listView.setEmptyView(emptyView);
            }

        } else if ( responseObject instanceof DELETE_Entity && ((DELETE_Entity) responseObject).getStatus() != null ) {

            // The toast needs an activity, so a delete result arriving after detach shows nothing.
            if ( this.getActivity() != null ) {
                ToastManager toastManager = ToastManager.getInstance(this.getActivity());
                toastManager.setIconAndText(layoutInflater, R.drawable.prompt_correct,
                        ((DELETE_Entity) responseObject).getStatus().getMsg());
                toastManager.show();
            }

        } else {
            showErrorView();
        }

        // Runs after every branch so the pull indicator always stops.
        if ( listView != null ) {
            listView.onRefreshComplete();
            listView.getRefreshableView().scrollBy(0, -1);
        }
    }

    /**
     * Shows the error text as a toast, and shows the error panel only when no rows are listed, so
     * a failed refresh or page load keeps the old rows visible.
     */
    @Override
    public final void onError( int requestType, Object error ) {

        if ( error != null && this.getActivity() != null ) {
            ToastManager toastManager = ToastManager.getInstance(this.getActivity());
            toastManager.setIconAndText(layoutInflater, R.drawable.prompt_error, error.toString());
            toastManager.show();
        }

        if ( adapter == null || adapter.getCount() == 0 ) {
            showErrorView();
        }

        // Ends the pull indicator so a failed pull does not leave it spinning.
        if ( listView != null ) {
            listView.onRefreshComplete();
        }
    }
}
