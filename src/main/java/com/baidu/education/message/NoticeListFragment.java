/*
 * Drives the my-notice list: loadFirstPage and loadNextPage send page requests, deleteNotices
 * sends deletions, and the Callback methods update the adapter, MainActivity's unread badge and
 * which of the list, empty, loading and error views shows. pageIndex and lastNotice carry paging
 * state from a request to its reply. The listener classes in this package call back into adapter,
 * deleteDialog and the public methods. onCreateView must run before the load methods, which use
 * the views it creates.
 */
package com.baidu.education.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.common.lib.pulltorefresh.PullToRefreshListView;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.base.BaseFragment;
import com.baidu.education.cache.StatHelper;
import com.baidu.education.guide.LoginActivity;
import com.baidu.education.main.MainActivity;
import com.baidu.education.message.data.deletenotice.DeleteNoticeEntity;
import com.baidu.education.message.data.getnotice.GetNoticeEntity;
import com.baidu.education.message.notice.NoticeRequestManager;
import com.baidu.education.widget.LoadingView;
import com.baidu.education.widget.PromptDialogFragment;
import com.baidu.education.widget.dialog.DialogCancelListener;
import com.baidu.education.widget.dialog.DialogConfirmListener;
import com.baidu.education.widget.dialog.ToastManager;

import java.util.HashMap;
import java.util.List;

/**
 * My-notice list with paging, deletion, an empty view and an error view. NoticeRequestManager command
 * 0 loads a page and command 1 deletes; both results come back through onSuccess or onError.
 */
public final class NoticeListFragment extends BaseFragment implements View.OnClickListener, Callback {
    private NoticeRequestManager dataLoader;
    private ViewGroup rootView;
    private PullToRefreshListView listView;
    /**
     * Replaced by onCreateView and by the logged-out branch of loadFirstPage, so the listeners
     * read it through the fragment each time instead of keeping their own reference.
     */
    MyMessageAdapter adapter = new MyMessageAdapter(this);
    private LoadingView loadingView;
    private View emptyView;
    private RelativeLayout errorView;
    /**
     * Set to 0 by loadFirstPage and to 1 by loadNextPage, then passed to updateItems with the
     * matching reply.
     */
    private int pageIndex = 0;
    /**
     * Last page reply. It is null until a page arrives or after reset, and while null loadNextPage
     * refuses to page and onError shows the error panel.
     */
    private GetNoticeEntity lastNotice;
    /**
     * Kept from onCreateView for building toasts.
     */
    LayoutInflater inflater;
    private boolean hasVisited = false;
    /**
     * Newest delete prompt, dismissed by DeleteCancelListener and DeleteConfirmListener.
     */
    DialogFragment deleteDialog;
    private DialogCancelListener cancelListener = new DeleteCancelListener(this);
    private DialogConfirmListener confirmListener = new DeleteConfirmListener(this);

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
    }

    /**
     * Restarts the loading indicator and hides the error panel; it is called before each reload.
     */
    final void showErrorView() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            loadingView.hide();
        }
        loadingView.hide();
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
        errorView.setVisibility(View.GONE);
    }

    /**
     * Sets the empty view's picture, text and tag from the login state; onClick reads that tag to
     * choose between reloading and opening the login screen.
     */
    private void showEmptyView() {
        ImageView emptyIv = (ImageView) emptyView.findViewById(R.id.empty_iv);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.textview_empty_view);
        // tag 0：点击重新加载，tag 1：点击去登录
        if (SessionManager.getInstance().isLoggedIn()) {
            emptyIv.setImageResource(R.drawable.empty_pic);
            emptyTv.setText("这里还是空的呢");
            emptyView.setTag(0);
        } else {
            emptyIv.setImageResource(R.drawable.need_login);
            emptyTv.setText("请先登录您的账号");
            emptyView.setTag(1);
        }
    }

    /**
     * 第1页
     */
    public final void loadFirstPage() {
        // When logged out no request is sent: pulling is disabled, a fresh empty adapter clears
        // old rows, and the empty view asks for login.
        if (SessionManager.getInstance().isLoggedIn()) {
            pageIndex = 0;
            HashMap<String, String> firstPageParams = new HashMap<String, String>();
            // An empty id marks the first page; loadNextPage fills this key with the last row's id
            // instead.
            firstPageParams.put("id", "");
            firstPageParams.put("cat_id", "2");
            // The empty view is detached while the request runs; onSuccess reattaches it if the
            // reply leaves the list empty.
            listView.removeView(emptyView);
            this.dataLoader.request(0, firstPageParams);

        } else {
            listView.setMode(com.baidu.commonproject.common.lib.pulltorefresh.Mode.DISABLED);

            listView.setEmptyView(emptyView);
            ListView realListView = listView.getRefreshableView();
            adapter = new MyMessageAdapter(this);
            realListView.setAdapter(adapter);
            showEmptyView();
            hideLoading();
        }
    }

    /**
     * The position is stored in the adapter before the dialog opens because DeleteConfirmListener
     * reads the selected item from there.
     */
    public final void confirmDelete(int position) {
        adapter.setSelectedPosition(position);
        deleteDialog = PromptDialogFragment.newInstance("确实要删除此条信息吗?", cancelListener, confirmListener);
        deleteDialog.show(getChildFragmentManager().beginTransaction(), "dialog");
    }

    @Override
    public final void onSuccess(int cmd, Object obj) {
        // A page reply without data falls through to the delete branch, which ignores it.
        if (obj instanceof GetNoticeEntity && ((GetNoticeEntity) obj).getData() != null) {
            lastNotice = (GetNoticeEntity) obj;
            List<com.baidu.education.message.data.getnotice.List> listData = ((GetNoticeEntity) obj).getData()
                    .getList();
            adapter.updateItems(listData, pageIndex);
            // The unread count from the reply drives the badge on MainActivity's bottom indicator.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).tabIndicator.setSysMsgCount(((GetNoticeEntity) obj).getData()
                        .getUnreadNoticeCount());
            }

            hideLoading();
        } else {
            if (obj instanceof DeleteNoticeEntity) {
                if (((DeleteNoticeEntity) obj).getStatus() != null) {
                    if (getActivity() != null) {
                        String text = ((DeleteNoticeEntity) obj).getStatus().getMsg();
                        ToastManager toast = ToastManager.getInstance(getActivity());
                        // A null server message becomes an empty toast text.
                        toast.setIconAndText(inflater, R.drawable.prompt_correct, text == null ? "" : text);
                        toast.show();
                    }
                }
            }
        }
        // Runs for every reply, so the pull animation always stops. An empty adapter shows the
        // empty view, attached to the list only when logged in because loadFirstPage already
        // attaches it otherwise.
        if (listView != null) {
            listView.onRefreshComplete();
            if (adapter.getCount() == 0) {
                if (SessionManager.getInstance().isLoggedIn()) {
                    listView.setEmptyView(emptyView);
                }
                showEmptyView();
            }

        }
    }

    /**
     * Each id becomes one indexed parameter; for example, {42, 57} gives notice_list[0]=42 and
     * notice_list[1]=57.
     */
    public final void deleteNotices(int[] ids) {
        HashMap<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < ids.length; i++) {
            params.put("notice_list[" + i + "]", ids[i] + "");
        }
        dataLoader.request(1, params);
        // The selected row is removed locally right after the request is sent, without waiting for
        // the reply.
        adapter.removeSelectedItem();
    }

    /**
     * 下一页
     */
    public final void loadNextPage() {
        // Paging stops when no page has arrived yet or the last reply reports no more pages; the
        // pull animation is ended here because no reply will come.
        if (lastNotice == null || lastNotice.getData() == null || !lastNotice.getData().getHasMore()) {
            ToastManager toast = ToastManager.getInstance(getActivity());
            toast.setIconAndText(inflater, R.drawable.prompt_warn, "已经是最后一页了");
            toast.show();
            if (listView != null) {
                listView.onRefreshComplete();
            }
            return;
        } else {
            pageIndex = 1;
            HashMap<String, String> nextPageParams = new HashMap<String, String>();
            // The last row's id is the cursor, so an id of 57 becomes "57"; with no rows it is
            // empty, as in a first-page request.
            nextPageParams.put("id", adapter.getLastItem() != null ? adapter.getLastItem().getId() + "" : "");
            nextPageParams.put("cat_id", "2");
            this.dataLoader.request(0, nextPageParams);
        }
    }

    @Override
    public final void onError(int cmd, Object obj) {
        // The error object's text is shown as a toast when both it and the activity exist.
        if (obj != null && getActivity() != null) {
            ToastManager toast = ToastManager.getInstance(getActivity());
            toast.setIconAndText(inflater, R.drawable.prompt_error, obj.toString());
            toast.show();
        }
        // The error panel replaces the list only when nothing has loaded; with rows already shown
        // the list stays and only the toast appears.
        if (adapter == null || adapter.getCount() == 0 || lastNotice == null) {
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            loadingView.hide();
        }
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    /**
     * MessageFragment calls this on tab selection, and it does nothing before the view exists.
     * Clearing lastNotice blocks paging until the new first page arrives, and pull mode is
     * restored because the logged-out path disables it.
     */
    public final void reset() {
        if (rootView != null) {
            showErrorView();
            lastNotice = null;
            if (listView != null) {
                listView.setMode(com.baidu.commonproject.common.lib.pulltorefresh.Mode.BOTH);
                listView.removeView(emptyView);
            }
            loadFirstPage();
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.empty_v:
            // The tag comes from showEmptyView, which must have run before the empty view can be
            // clicked.
            Integer tag = (Integer) view.getTag();
            if (tag == 0) {
                loadFirstPage();
            } else if (tag == 1 && getActivity() != null) {
                // Opens the login screen without a recents entry after recording the click event.
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("success_to_main", true);
                StatHelper.sendEvent("login_click_v1");
                startActivity(intent);
            }
            break;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // A new request manager is made on every view creation, even when the cached root is
        // reused.
        this.dataLoader = new NoticeRequestManager(this);

        // Views are inflated and wired once; later calls return the same root.
        if (this.rootView == null) {
            this.rootView = (ViewGroup) inflater.inflate(R.layout.fragment_message_my, null);
            this.emptyView = inflater.inflate(R.layout.layout_empty_view, null);
            this.emptyView.setOnClickListener(this);
            this.loadingView = (LoadingView) this.rootView.findViewById(R.id.loadingview_message_listview);
            this.errorView = (RelativeLayout) this.rootView.findViewById(R.id.relativelayout_message_error);
            // The retry and settings controls inside the error panel get their own listeners, and
            // the divider text view is handed to the retry listener to update.
            if (this.errorView != null) {
                this.errorView.setOnClickListener(this);
                TextView divider = (TextView) this.errorView.findViewById(R.id.empty_view_divider_id);
                Button refreshBtn = (Button) this.errorView.findViewById(R.id.empty_view_refresh_id);
                refreshBtn.setOnClickListener(new ErrorRetryClickListener(this, divider));
                TextView setting = (TextView) this.errorView.findViewById(R.id.empty_view_setting_network_id);
                setting.setOnClickListener(new OpenSettingsClickListener(this));
            }
            this.listView = (PullToRefreshListView) this.rootView.findViewById(R.id.listview_message);
            // BOTH enables pull-down and pull-up; the first proxy labels the pull-down header and
            // the second the pull-up footer.
            this.listView.setMode(com.baidu.commonproject.common.lib.pulltorefresh.Mode.BOTH);
            this.listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("");
            this.listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
            this.listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
            this.listView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新");
            this.listView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
            this.listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
            this.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
            this.listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载");
            this.listView.setOnRefreshListener(new RefreshListener(this));
            ListView realListView = listView.getRefreshableView();
            // Replaces the field's initial adapter with one bound to this list.
            adapter = new MyMessageAdapter(this);
            realListView.setAdapter(adapter);
            realListView.setOnItemClickListener(new NoticeItemClickListener(this));
            realListView.setOnItemLongClickListener(new NoticeItemLongClickListener(this));
        }
        return this.rootView;

    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onResume()
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on resume when the parent MessageFragment is MainActivity's current page or
        // hasVisited is set; the host must be MainActivity for the cast.
        if (getActivity() != null
                && (((MainActivity) getActivity()).isCurrentFragment(getParentFragment()) || hasVisited)) {
            showErrorView();
            if (listView != null) {
                listView.setMode(com.baidu.commonproject.common.lib.pulltorefresh.Mode.BOTH);
                listView.removeView(emptyView);
            }
            loadFirstPage();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#setUserVisibleHint(boolean)
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
