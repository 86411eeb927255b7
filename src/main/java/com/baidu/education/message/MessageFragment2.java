/*
 * Builds its view once and keeps it, wiring pull-down to refreshData and pull-up to loadMore
 * through RefreshListener2, row taps and long presses to the item listeners, and the error panel
 * to the retry and settings listeners. Requests go to NoticeRequestManager with code 0 to fetch
 * and 1 to delete. onSuccess and onError then update the adapter, toasts and the tab's unread
 * count, and choose which of the loading, error and empty views shows. Logged-out users get an
 * emptied adapter and a login prompt instead of a request. Deleting runs showDeleteDialog, then
 * one of the two dialog listeners, then deleteNotices.
 */
package com.baidu.education.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.common.lib.pulltorefresh.Mode;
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
 * Shows notices with cat_id 1 in a pull-to-refresh list. Fetch and delete results from
 * NoticeRequestManager arrive through Callback.
 */
public final class MessageFragment2 extends BaseFragment implements View.OnClickListener,
        Callback {

	/**
	 * Built once in onCreateView and kept, so later onCreateView calls return the same tree, and
	 * reload uses it to tell whether the view exists yet.
	 */
	private ViewGroup rootView;

	private View emptyView;
	/**
	 * Package-visible and replaced by refreshData when logged out; the listeners read this field
	 * at event time rather than keeping their own copy.
	 */
	MessageCenterAdapter adapter = new MessageCenterAdapter(this);
	private PullToRefreshListView listView;
	private LoadingView loadingView;
	private RelativeLayout errorView;

	/**
	 * Recreated on each onCreateView call.
	 */
	private NoticeRequestManager presenter;
	/**
	 * Last fetched page; loadMore reads its hasMore flag, and onError treats null as nothing
	 * loaded yet.
	 */
	private GetNoticeEntity noticeEntity;
	/**
	 * This is 0 while a first page is requested and 1 while more rows are appended. onSuccess
	 * hands it to updateItems, so it must be set before each request.
	 */
	private int loadType = 0;

	/**
	 * Kept from onCreateView for the adapter's row inflation and for toasts.
	 */
	LayoutInflater inflater;
	/**
	 * Set by showDeleteDialog so the cancel and confirm listeners can dismiss it.
	 */
	DialogFragment dialog;
	private boolean needsRefresh = false;
	private DialogCancelListener cancelListener = new DeleteCancelListener2(this);

	private DialogConfirmListener confirmListener = new DeleteConfirmListener2(this);

	@Override
	public void setUserVisibleHint(final boolean isVisibleToUser) {
	    super.setUserVisibleHint(isVisibleToUser);
	}
	
	private void hideLoadingView() {
		loadingView.setVisibility(View.GONE);
		loadingView.hide();
	}

	/**
	 * 显示加载进度条
	 */
	void showLoadingView() {
		// A loading view that is already shown is hidden first, so show() starts from the hidden
		// state.
		if (loadingView.getVisibility() == View.VISIBLE) {
			loadingView.setVisibility(View.GONE);
			loadingView.hide();
		}
		loadingView.setVisibility(View.VISIBLE);
		loadingView.show();

		// Showing progress also hides the error panel, which RetryClickListener relies on.
		errorView.setVisibility(View.GONE);
	}

	/**
	 * 设置空数据，空数据区分登录和未登录
	 * 
	 */
	private void updateEmptyView() {
		ImageView imageView = (ImageView) emptyView.findViewById(R.id.empty_iv);
		TextView textView = (TextView) emptyView.findViewById(R.id.textview_empty_view);

		if (SessionManager.getDefaultInstance().isLoggedIn()) {
            imageView.setImageResource(R.drawable.empty_pic);
            textView.setText("这里还是空的呢");
			// The tag tells onClick what a tap on this view does: 0 refetches, 1 opens login.
			emptyView.setTag(Integer.valueOf(0));
		} else {
			imageView.setImageResource(R.drawable.need_login);
			textView.setText("请先登录您的账号");
			emptyView.setTag(Integer.valueOf(1));
		}
	}

	public void refreshData() {
		if (SessionManager.getDefaultInstance().isLoggedIn()) {
			// Reset before the request so that onSuccess replaces the rows instead of appending
			// them.
			loadType = 0;
			HashMap<String, String> keyMap = new HashMap<String, String>();
			// An empty id asks for the newest page; loadMore sends the last row's id instead.
			keyMap.put("id", "");
			keyMap.put("cat_id", "1");
			// The empty view comes off the list before fetching, and onSuccess puts it back only
			// if the result leaves no rows.
			listView.removeView(emptyView);

			presenter.request(0, keyMap);
		} else {
			listView.setMode(Mode.DISABLED);
			listView.setEmptyView(emptyView);
			ListView listView2 = listView.getRefreshableView();
			// A fresh adapter drops any rows loaded earlier, so the list shows the login prompt.
			adapter = new MessageCenterAdapter(this);
			listView2.setAdapter(adapter);
			updateEmptyView();
			hideLoadingView();
		}
	}

	public void showDeleteDialog(int position) {
		// The position is parked in the adapter because the confirm listener receives no
		// arguments.
		adapter.setSelectedPosition(position);
		dialog = PromptDialogFragment.newInstance("确实要删除此条信息吗?", cancelListener,
                confirmListener);
		dialog.show(this.getChildFragmentManager().beginTransaction(), "dialog");

	}

	@Override
	public void onSuccess(int code, Object result) {
		// A fetch result without data falls through to the shared refresh-complete step below
		// without touching the rows.
		if (result instanceof GetNoticeEntity && ((GetNoticeEntity) result).getData() != null) {
			noticeEntity = (GetNoticeEntity) result;
			List<com.baidu.education.message.data.getnotice.List> dummyItems2 = noticeEntity.getData().getList();
			adapter.updateItems(dummyItems2, loadType);
			// The unread count goes to the host activity's tab indicator; getActivity() is null
			// once the fragment is detached.
			MainActivity activity = (MainActivity) getActivity();
			if (activity != null) {
				activity.tabIndicator.setSysMsgCount(((GetNoticeEntity) result).getData()
						.getUnreadNoticeCount().intValue());
			}
			hideLoadingView();
		} else if (result instanceof DeleteNoticeEntity) {

			// A delete result only shows a toast; deleteNotices has already removed the row.
			if (((DeleteNoticeEntity) result).getStatus() != null && this.getActivity() != null) {
				String msg = ((DeleteNoticeEntity) result).getStatus().getMsg();
				ToastManager toastManager = ToastManager.getInstance(this.getActivity());
				toastManager.setIconAndText(inflater, R.drawable.prompt_correct,
						"" + (msg == null ? "" : msg));
				toastManager.show();
			}
		}
		// Runs for every success, so the pull indicator stops and an empty list shows the login or
		// empty prompt.
		if (listView != null) {
			listView.onRefreshComplete();

			if (adapter.getCount() == 0) {
				listView.setEmptyView(emptyView);
				updateEmptyView();
			}
		}
	}

	public void deleteNotices(int[] ids) {
		HashMap<String, String> keyMap = new HashMap<String, String>();
		// Ids are sent as indexed keys; for example, {7, 9} gives notice_list[0]=7 and
		// notice_list[1]=9.
		for (int i = 0; i < ids.length; i++) {
			keyMap.put("notice_list[" + i + "]", ids[i] + "");
		}
		presenter.request(1, keyMap);
		// The row is removed locally right after the request is sent, without waiting for its
		// result.
		adapter.removeSelectedItem();
	}

	/**
	 * Pages by the id of the last loaded notice; for example, a last id of 42 sends id=42. Without
	 * hasMore it only shows a toast and calls onRefreshComplete() on the list.
	 */
	public void loadMore() {
		if (noticeEntity != null && noticeEntity.getData() != null
				&& noticeEntity.getData().getHasMore()) {
			loadType = 1;
			HashMap<String, String> keyMap = new HashMap<String, String>();
			keyMap.put("id",
					(adapter.getLastItem() != null ? adapter.getLastItem().getId() + "" : "")
                            + "");
			keyMap.put("cat_id", "1");

			presenter.request(0, keyMap);
		} else {
			ToastManager toastManager = ToastManager.getInstance(this.getActivity());
			toastManager.setIconAndText(inflater, R.drawable.prompt_warn, "已经是最后一页了");
			toastManager.show();
			if (listView != null) {
				listView.onRefreshComplete();
			}
		}
	}

	@Override
	public void onError(int code, Object result) {
		if (result != null && this.getActivity() != null) {
			ToastManager toastManager = ToastManager.getInstance(this.getActivity());
			toastManager.setIconAndText(inflater, R.drawable.prompt_error, result.toString());
			toastManager.show();
		}

		// The error panel shows only when nothing is loaded yet; with rows already on screen, a
		// failure leaves them visible.
		if (adapter == null || adapter.getCount() == 0 || noticeEntity == null) {
			errorView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			loadingView.hide();
		}

		if (listView != null) {
			listView.onRefreshComplete();
		}

	}

	public void reload() {
		// Does nothing before the view exists. Clearing noticeEntity makes loadMore report the
		// last page, and onError show the error panel, until a fetch succeeds.
		if (rootView != null) {
			showLoadingView();
			noticeEntity = null;
			if (listView != null) {
				listView.setMode(Mode.BOTH);
				listView.removeView(emptyView);
				refreshData();
			}
		}
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
		case R.id.empty_v:
			// The tag comes from updateEmptyView: 0 (logged in, no rows) refetches and 1 (logged
			// out) opens login.
			Integer tag = (Integer) v.getTag();
			if (tag.intValue() == (0)) {
				refreshData();
			} else if (tag.intValue() == 1 && getActivity() != null) {
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				// Login runs as a separate activity kept out of the recents list, with
				// success_to_main passed as true.
				intent.putExtra("success_to_main", true);
				StatHelper.sendEvent("login_click_v1");
				startActivity(intent);
			}
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		presenter = new NoticeRequestManager(this);

		// On later calls, the kept rootView is detached from its old parent first, if it still
		// has one, since a view can have only one parent.
		if (rootView == null) {
			rootView = (ViewGroup) inflater.inflate(R.layout.fragment_message_sys, null);
			emptyView = inflater.inflate(R.layout.layout_empty_view, null);
			emptyView.setOnClickListener(this);
			loadingView = ((LoadingView) rootView.findViewById(R.id.loadingview_message_listview));
			errorView = (RelativeLayout) rootView.findViewById(R.id.relativelayout_message_error);
			// The error-panel wiring is skipped if the layout has no such panel.
			if (errorView != null) {
				errorView.setOnClickListener(this);
				TextView divider = (TextView) errorView.findViewById(R.id.empty_view_divider_id);
				Button retryButton = (Button) errorView
						.findViewById(R.id.empty_view_refresh_id);
				retryButton.setOnClickListener(new RetryClickListener(this, divider));

				TextView settingNetworkButton = (TextView) errorView
						.findViewById(R.id.empty_view_setting_network_id);
				settingNetworkButton.setOnClickListener(new NetworkSettingsClickListener(this));

			}

			listView = (PullToRefreshListView) rootView.findViewById(R.id.listview_message);
			// BOTH enables pull-down (refreshData) and pull-up (loadMore) through
			// RefreshListener2; the (true,false) proxy labels the top header and the (false,true)
			// proxy the bottom footer.
			listView.setMode(Mode.BOTH);
			listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("");
			listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
			listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
			listView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新");

			listView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
			listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
			listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
			listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载");
			listView.setOnRefreshListener(new RefreshListener2(this));
			ListView listView2 = listView.getRefreshableView();

			adapter = new MessageCenterAdapter(this);
			listView2.setAdapter(adapter);
			listView2.setOnItemClickListener(new ItemClickListener(this));
			listView2.setOnItemLongClickListener(new ItemLongClickListener(this));
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}

		return rootView;

	}

	@Override
	public void onResume() {
		super.onResume();
        if (getActivity() != null) {
            MainActivity activity = (MainActivity) getActivity();
            // Refetches on resume only while the parent fragment is the activity's current one, or
            // when needsRefresh is set.
            if (activity.isCurrentFragment(getParentFragment()) || needsRefresh) {
                showLoadingView();
                if (listView != null) {
                    listView.setMode(Mode.BOTH);
                    listView.removeView(emptyView);
                }

                refreshData();
            }
        }
	}
}
