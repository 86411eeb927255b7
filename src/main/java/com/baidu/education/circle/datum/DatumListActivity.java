/*
 * Shows a pull-to-refresh list of study materials filtered by stage, grade and course ids. The ids
 * come first from intent extras and then from a DatumFilter shown in a popup under the title bar.
 * Every load goes through DatumListProvider with parameters from buildParams; the provider is
 * given this activity as its Callback, and onSuccess and onError update the adapter, the loading
 * and error views, and the refresh state. loadingMore is 0 for a first-page request and 1 for a
 * next-page request; it sets the page parameter and is passed to the adapter along with each
 * result.
 */
package com.baidu.education.circle.datum;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.util.DeviceInfo;
import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.common.lib.pulltorefresh.PullMode;
import com.baidu.commonproject.common.lib.pulltorefresh.PullToRefreshListView;
import com.baidu.education.base.SlidingBackAcitivity;
import com.baidu.education.cache.MiscUtils;
import com.baidu.education.cache.StatHelper;
import com.baidu.education.circle.datum.list.DatumListProvider;
import com.baidu.education.circle.datum.data.DatumListEntity;
import com.baidu.education.widget.LoadingView;
import com.baidu.education.widget.dialog.ToastManager;

import java.util.HashMap;
import java.util.List;

/**
 * 得到某学段、年级、班级所有学习资料.
 */
public class DatumListActivity extends SlidingBackAcitivity implements View.OnClickListener, Callback,
        DatumFilter.SubmitListener {

    /**
     * The Datum filter.
     */
    private DatumFilter datumFilter;
    /**
     * The Filter popup.
     */
    private PopupWindow filterPopup;
    /**
     * The Refresh view.
     */
    PullToRefreshListView refreshView;
    private View titleBar;
    private ListView listView;
    private DatumListAdapter listAdapter;
    /**
     * The Loading view.
     */
    private LoadingView loadingView = null;
    private RelativeLayout errorLayout;
    /**
     * The Title text.
     */
    TextView titleText;
    /**
     * The Empty view.
     */
    View emptyView;

    DatumListProvider requester;
    /**
     * The Loading more.
     */
    int loadingMore = 0;
    /**
     * Holds the last successful response; loadMore checks its list before it allows a next-page
     * request.
     */
    DatumListEntity listEntity;

    /**
     * Default stage id, used when the launching intent carries no stage_id.
     */
    private String stageId = "2";

    private String gradeId = "";

    private String courseId = "";

    /**
     * 当前页码，默认为1.
     */
    private int page = 1;

    /**
     * Set from each response; it stays false until the first response arrives, so pulling up
     * before then only shows the last-page toast.
     */
    boolean hasMore = false;


    /**
     * Resets to first-page mode so buildParams asks for page 1; the empty view is removed while
     * loading and set again in onSuccess if the list ends up empty.
     */
    final void refresh() {
        loadingMore = 0;
        refreshView.removeView(emptyView);
        requester.request(0, buildParams());
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_list_datum;
    }

    /**
     * Shows the loading view first; initViews uses it for the first load, and a tap on the error
     * layout uses it to retry.
     */
    private void loadData() {
        showLoading();
        requester.request(0, buildParams());
    }

    /**
     * Show loading.
     */
    final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Requests the next page, or tells the user that the last page is already shown.
     */
    static void loadMore(DatumListActivity activity) {
        if (!activity.hasMore) {
            ToastManager toastManager = ToastManager.getInstance(activity);
            toastManager.setIconAndText(activity.getLayoutInflater(), R.drawable.prompt_warn,
                    "已经是最后一页了");
            toastManager.show();
            if (activity.refreshView != null) {
                activity.refreshView.onRefreshComplete();
            }
        } else {
            activity.refreshView.removeView(activity.emptyView);
            // Without a previous list there is no page to continue from, so the pull just ends.
            if (activity.listEntity != null && activity.listEntity.getData() != null
                    && activity.listEntity.getData().getList() != null) {
                // With loadingMore 1, buildParams asks for the page after the last one shown.
                activity.loadingMore = 1;
                HashMap<String, String> params = activity.buildParams();
                activity.requester.request(0, params);
            } else {
                activity.refreshView.onRefreshComplete();
            }
        }
    }

    /**
     * Swaps the loading view for the error layout, which carries the retry and network-settings
     * actions set up in initViews.
     */
    private void showError() {
        errorLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
    }

    /**
     * 构造一个HashMap作为HTTP请求的参数集合，包括：grade_id, stage_id, course_id, page
     *
     * @return the request parameters
     */
    final HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("grade_id", gradeId);
        params.put("stage_id", stageId);
        params.put("course_id", courseId);
        if (loadingMore == 0) {
            params.put("page", "1");
        } else {
            // page holds the page number of the last response, so after page 3 a load-more asks
            // for "4".
            params.put("page", "" + (page + 1));
        }
        return params;
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.education.base.SlidingBackAcitivity#initViews()
     */
    @Override
    public final void initViews() {
        // Inflated once here and reused as the list's empty view across refreshes.
        emptyView = View.inflate(this, R.layout.layout_empty_view, null);
        requester = new DatumListProvider(this);
        titleBar = findViewById(R.id.layout_mygroup_titlebar);
        titleBar.findViewById(R.id.textview_titlebar_more).setVisibility(View.INVISIBLE);
        titleBar.findViewById(R.id.imgview_titlebar_back).setOnClickListener(this);
        titleText = (TextView) titleBar.findViewById(R.id.textview_titlebar_title);
        titleText.setText("全部学习资料");
        titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                .getDrawable(R.drawable.pop_down), null);
        titleText.setCompoundDrawablePadding(DeviceInfo.dipToPx(getApplicationContext(), 3.0F));
        titleText.setOnClickListener(this);

        loadingView = (LoadingView) findViewById(R.id.loadingview_mygroup);
        errorLayout = (RelativeLayout) findViewById(R.id.relativelayout_mygroup_error);
        errorLayout.setVisibility(View.GONE);
        if (errorLayout != null) {
            TextView divider = (TextView) errorLayout.findViewById(R.id.empty_view_divider_id);
            Button refreshButton = (Button) errorLayout.findViewById(R.id.empty_view_refresh_id);
            refreshButton.setOnClickListener(new FilterSelectListener(this, divider));
            TextView networkView = (TextView) errorLayout.findViewById(R.id
                    .empty_view_setting_network_id);
            networkView.setOnClickListener(new SettingsClickListener(this));
        }

        // 初始化listView及其adapter
        listAdapter = new DatumListAdapter(getApplicationContext());
        refreshView = (PullToRefreshListView) findViewById(R.id.listview_mygroup);
        refreshView.setEmptyView(emptyView);
        // BOTH allows pulls from both the top and the bottom, each with its own loading layout;
        // the argument pair (true, false) selects the top layout and (false, true) the bottom one.
        refreshView.setMode(PullMode.BOTH);
        refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("");
        refreshView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        refreshView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
        refreshView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新");
        refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
        refreshView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载");
        refreshView.setOnRefreshListener(new DatumRefreshListener(this));
        listView = refreshView.getRefreshableView();
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new DatumItemClickListener(this));
        // The first request runs only after the provider, adapter and views above exist.
        loadData();
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.commonproject.base.Callback#onError(int, java.lang.Object)
     */
    @Override
    public final void onError(int requestCode, Object error) {
        // Shows the error text in a toast, and shows the full error layout only when nothing is
        // listed, so a failed load-more keeps the items already on screen.
        if (error != null) {
            ToastManager toastManager = ToastManager.getInstance(this);
            toastManager
                    .setIconAndText(getLayoutInflater(), R.drawable.prompt_error, error.toString());
            toastManager.show();
        }
        if (listEntity == null || listAdapter == null || listAdapter.getCount() == 0) {
            showError();
        }
        // The refresh state is ended whether or not the error layout is shown.
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.commonproject.base.Callback#onSuccess(int, java.lang.Object)
     */
    @Override
    public final void onSuccess(int requestCode, Object result) {
        // A reply is used only when it is a DatumListEntity with non-null data; anything else
        // shows the error layout.
        if (result instanceof DatumListEntity) {
            if (((DatumListEntity) result).getData() != null) {
                listEntity = (DatumListEntity) result;
                // page and hasMore come from the response itself, so the next load-more continues
                // from the page number the server reports.
                page = listEntity.getData().getPage().getPage();
                hasMore = listEntity.getData().getPage().getHas_more();
                List<com.baidu.education.circle.datum.data.List> tempList = listEntity.getData()
                        .getList();
                if (tempList != null) {
                    // loadingMore tells the adapter whether these items answer a next-page request
                    // (1) or a first-page request (0).
                    listAdapter.loadList(tempList, loadingMore);
                }
                loadingView.setVisibility(View.GONE);
                loadingView.hide();
                errorLayout.setVisibility(View.GONE);
                if (listAdapter != null && listAdapter.getCount() == 0) {
                    refreshView.setEmptyView(emptyView);
                }
            } else {
                showError();
            }
        } else {
            showError();
        }
        if (refreshView != null) {
            refreshView.onRefreshComplete();
            refreshView.getRefreshableView().scrollBy(0, -1);
            if (listAdapter.getCount() == 0) {
                refreshView.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgview_titlebar_back) {
            finish();
        } else if (v.getId() == R.id.textview_titlebar_title) {
            // Opens the filter only when it is not already showing. The DatumFilter and
            // PopupWindow are created once and reused, and setSelection runs each time so the
            // grids reflect the ids currently in use.
            if (filterPopup == null || !filterPopup.isShowing()) {
                StatHelper.sendEvent("doc_list_select_v1");
                if (datumFilter == null) {
                    datumFilter = new DatumFilter(this);
                    datumFilter.setSubmitListener(this);
                }
                datumFilter.setSelection(stageId, gradeId, courseId);
                if (filterPopup == null) {
                    filterPopup = new PopupWindow(datumFilter, LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT, true);
                }
                filterPopup.setTouchable(true);
                filterPopup.setTouchInterceptor(new EmptyTouchListener(this));
                filterPopup.setBackgroundDrawable(getResources().getDrawable(R.color.color_66000000));
                filterPopup.showAsDropDown(titleBar);
                filterPopup.setOnDismissListener(new PopupDismissListener(this));
                // The arrow at the right of the title switches to pop_up while the filter is open.
                titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                        .getDrawable(R.drawable.pop_up), null);
                titleText.setCompoundDrawablePadding(DeviceInfo.dipToPx(getApplicationContext(), 3.0F));
            }
        } else if (v.getId() == R.id.relativelayout_mygroup_error) {
            TextView tx = (TextView) errorLayout.findViewById(R.id.empty_view_divider_id);
            tx.setText(MiscUtils.getEmptyViewReason());
            loadData();
        }
    }

    @Override
    public final void onSubmit(String stage, String grade, String course) {
        // Empty strings leave the current id unchanged, so a submit cannot clear an id that is
        // already set.
        if (!TextUtils.isEmpty(stage)) {
            stageId = stage;
        }
        if (!TextUtils.isEmpty(grade)) {
            gradeId = grade;
        }
        if (!TextUtils.isEmpty(course)) {
            courseId = course;
        }
        filterPopup.dismiss();
        // setRefreshing shows the pull indicator while the request started by refresh is running.
        refreshView.setRefreshing();
        refresh();
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        // Extras are read before super.onCreate; any failure while reading them is ignored, and
        // the defaults stay: stage "2" with empty grade and course.
        try {
            String stage = getIntent().getStringExtra("stage_id");
            if (!TextUtils.isEmpty(stage)) {
                stageId = stage;
            }
            String grade = getIntent().getStringExtra("grade_id");
            if (!TextUtils.isEmpty(grade)) {
                gradeId = grade;
            }
            String course = getIntent().getStringExtra("course_id");
            if (!TextUtils.isEmpty(course)) {
                courseId = course;
            }
        } catch (Throwable th) {
            // do nothing
        }
        super.onCreate(paramBundle);
        StatHelper.sendEvent("doc_list_pv_v1");
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }
}
