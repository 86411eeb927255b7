/*
 * Shows the user's forum replies as a pull-to-refresh list with paging, tap-to-open and long-press
 * deletion. Requests go out through MyRequestFactory.request with type 1 (load a page) or 3
 * (delete), and results come back through the Callback methods onSuccess and onError. Those
 * methods feed ReplyListAdapter and switch between the loading, error and list views. The
 * package-visible fields page, loadMode, hasMore, dialog, adapter and listView are shared with the
 * helper listener classes. onCreateView must run before reloadData, showLoading or the callbacks,
 * because it creates the request factory, adapter and views they use.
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
import com.baidu.education.base.BaseFragment;
import com.baidu.education.user.my.data.delete.DELETE_Entity;
import com.baidu.education.user.my.data.getreplybbs.RelyBBSEntity;
import com.baidu.education.user.my.manager.MyRequestFactory;
import com.baidu.education.widget.LoadingView;
import com.baidu.education.widget.PromptDialogFragment;
import com.baidu.education.widget.dialog.DialogCancelListener;
import com.baidu.education.widget.dialog.DialogConfirmListener;
import com.baidu.education.widget.dialog.ToastManager;
import com.baidu.mobstat.StatService;

import java.util.HashMap;
import java.util.List;

public final class ReplyBBsFragment extends BaseFragment implements Callback {

    private ViewGroup rootView;

    PullToRefreshListView listView;

    private RelativeLayout errorLayout;
    private View emptyView;

    private LoadingView loadingView = null;

    MyRequestFactory requestManager;
    ReplyListAdapter adapter;

    LayoutInflater layoutInflater;

    // loadMode: 0 replaces the list, 1 appends the next page
    int page = 1, loadMode = 0;

    /**
     * True when the last page response reported more pages; a missing flag counts as false, which
     * makes pull-up show the last-page toast instead of requesting.
     */
    boolean hasMore = false;

    /**
     * The delete prompt now on screen; the cancel and confirm listeners dismiss it through this
     * field.
     */
    DialogFragment dialog;

    private DialogCancelListener cancelListener = new ReplyDialogCancelListener(this);
    private DialogConfirmListener confirmListener = new ReplyDialogConfirmListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        // Kept for the adapter's row inflation and for toasts, which are given this inflater.
        this.layoutInflater = inflater;

        // A new request factory is made on every call, including when the kept rootView is reused,
        // with this fragment as its callback.
        this.requestManager = new MyRequestFactory(this);

        // The view tree is built once and kept in rootView, so when the view is requested again
        // the same list, adapter and loaded rows come back.
        if ( this.rootView == null ) {
            this.rootView = (ViewGroup) inflater.inflate(R.layout.test_fragment_bbs_listview, null);

            // Without an activity emptyView stays null, and that null is what setEmptyView
            // receives.
            if ( this.getActivity() != null ) {
                this.emptyView = View.inflate(this.getActivity(), R.layout.layout_empty_view, null);
            }

            this.listView = (PullToRefreshListView) this.rootView.findViewById(R.id.listview_bbs);
            this.listView.setEmptyView(this.emptyView);

            // BOTH enables pull-down refresh and pull-up loading; the (true, false) proxy holds
            // the header labels and the (false, true) proxy the footer labels.
            this.listView.setMode(PullMode.BOTH);
            this.listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("");
            this.listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
            this.listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
            this.listView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新");
            this.listView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
            this.listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
            this.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
            this.listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载");

            this.listView.setOnRefreshListener(new ReplyRefreshListener(this));

            // The adapter and item listeners go on the inner ListView, not on the pull-to-refresh
            // wrapper.
            ListView contentView = this.listView.getRefreshableView();

            this.loadingView = (LoadingView) this.rootView.findViewById(R.id.loadingview_bbs_listview);

            this.errorLayout = (RelativeLayout) this.rootView.findViewById(R.id.relativelayout_bbs_listview_error);
            this.errorLayout.setVisibility(View.GONE);
            if ( errorLayout != null ) {
                final TextView textView = (TextView) errorLayout.findViewById(R.id.empty_view_divider_id);
                Button refreshBtn = (Button) errorLayout.findViewById(R.id.empty_view_refresh_id);
                // textView is the panel's message line, which the retry listener rewrites before
                // reloading.
                refreshBtn.setOnClickListener(new ReplyRefreshClickListener(this, textView));

                TextView settingsLink = (TextView) errorLayout.findViewById(R.id.empty_view_setting_network_id);
                settingsLink.setOnClickListener(new NetworkSettingsClickListener(this));
            }

            this.adapter = new ReplyListAdapter(this);

            contentView.setAdapter(this.adapter);

            contentView.setOnItemClickListener(new ReplyItemClickListener(this));
            contentView.setOnItemLongClickListener(new ReplyItemLongClickListener(this));

            // First display: show the spinner, then request page 1; onSuccess or onError hides it
            // again.
            this.showLoading();

            this.reloadData();

        } else {
            // On reuse rootView may still sit in its old parent, and a view can have only one
            // parent, so it is detached before being returned.
            FrameLayout parent = (FrameLayout) this.rootView.getParent();
            if ( parent != null ) {
                parent.removeView(this.rootView);
            }
        }

        return this.rootView;
    }

    @Override
    public void onResume() {

        super.onResume();

        StatService.onResume(this);

        // Every resume requests page 1 again, so returning to this page replaces the list with
        // fresh rows.
        this.reloadData();
    }

    /**
     * Requests page 1 in replace mode; onSuccess then clears the adapter and fills it with the
     * returned rows.
     */
    final void reloadData() {

        // Reset before each reload so the response replaces the rows even if the last pull-up left
        // append mode set.
        this.loadMode = 0;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", "1");
        // request type 1: list of my replies
        this.requestManager.request(1, map);
    }

    /**
     * Shows the retry panel and stops the spinner; reached from onSuccess on an unusable response
     * and from onError when no rows are shown.
     */
    private void showErrorView() {

        errorLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
    }

    final void showLoading() {

        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Called on a long press: records the row in the adapter, then asks for confirmation. The
     * delete request is sent only if ReplyDialogConfirmListener.onConfirm runs.
     */
    public final void confirmDelete(int position) {

        this.adapter.setSelectedPosition(position);

        dialog = PromptDialogFragment.newInstance("确实要删除此条信息吗?", this.cancelListener, this.confirmListener);
        dialog.show(getFragmentManager(), "dialog");
    }

    /**
     * Sends one delete request for all given reply ids, then removes the adapter's selected row at
     * once; the server's reply later reaches onSuccess as a DELETE_Entity and only shows a toast.
     */
    public final void deleteReplies(int[] sendIds) {

        HashMap<String, String> map = new HashMap<String, String>();
        for ( int i = 0; i < sendIds.length; i++ ) {
            // Ids become indexed keys, e.g. ids {42, 7} give response_id_list[0]=42 and
            // response_id_list[1]=7.
            map.put("response_id_list[" + i + "]", sendIds[i] + "");
        }

        // request type 3: delete replies
        this.requestManager.request(3, map);

        this.adapter.removeSelected();
    }

    /**
     * Branches on the class of the response, not on requestType: a RelyBBSEntity with data is a
     * list page, a DELETE_Entity with a status is a delete result, and anything else, including
     * null, shows the error panel.
     */
    @Override
    public final void onSuccess( int requestType, Object responseObject ) {

        if ( responseObject instanceof RelyBBSEntity && ((RelyBBSEntity) responseObject).getData() != null ) {
            List<com.baidu.education.user.my.data.getreplybbs.List> dataList = ((RelyBBSEntity) responseObject).getData()
                    .getList();

            // A null has_more is read as false; page stores the server's page number, which
            // pull-up adds 1 to for its next request.
            hasMore = ((RelyBBSEntity) responseObject).getData().getHas_more() != null ? ((RelyBBSEntity) responseObject).getData()
                    .getHas_more() : false;
            page = ((RelyBBSEntity) responseObject).getData().getPage();

            // loadMode chooses replace (0, after reloadData) or append (1, after pull-up).
            this.adapter.updateData(dataList, this.loadMode);

            loadingView.setVisibility(View.GONE);
            loadingView.hide();
            errorLayout.setVisibility(View.GONE);

            if ( adapter != null && adapter.getCount() == 0 ) {
                listView.setEmptyView(emptyView);
            }

        } else if ( responseObject instanceof DELETE_Entity && ((DELETE_Entity) responseObject).getStatus() != null ) {
            // The toast needs an activity, so a delete result arriving after detach shows nothing.
            if ( this.getActivity() != null ) {
                ToastManager toastManager = ToastManager.getInstance(this.getActivity());
                toastManager.setIconAndText(this.layoutInflater, R.drawable.prompt_correct,
                        ((DELETE_Entity) responseObject).getStatus().getMsg());
                toastManager.show();
            }

        } else {
            showErrorView();
        }

        // Runs after every branch so the pull indicator stops whatever the response was.
        if ( this.listView != null ) {
            this.listView.onRefreshComplete();
            this.listView.getRefreshableView().scrollBy(0, -1);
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
            toastManager.setIconAndText(this.layoutInflater, R.drawable.prompt_error, error.toString());
            toastManager.show();
        }

        if ( adapter == null || adapter.getCount() == 0 ) {
            showErrorView();
        }

        // Ends the pull indicator so a failed pull does not leave it spinning.
        if ( this.listView != null ) {
            this.listView.onRefreshComplete();
        }
    }

}
