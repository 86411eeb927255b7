/*
 * Shows a circle's elite discussion list under a header with the circle's name, counts, join
 * button and document link. onCreateView and onResume start a refresh through
 * CircleListRequestFactory, and every answer returns to onSuccess or onError. Those keep
 * detailEntity, hasMore and the adapter in step, then call updateErrorState to choose between the
 * list and the error view. loadMode, set by onRefresh and onLoadMore, tells
 * BbsListAdapter.addItems to replace or append, while follow results flip the cached join state
 * and member count locally instead of reloading.
 */
package com.baidu.education.circle.bbs;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.base.ImageManager;
import com.baidu.education.base.BaseFragment;
import com.baidu.education.circle.bbs.request.CircleListRequestFactory;
import com.baidu.education.circle.bbs.data.circledetail.CircleDetailEntity;
import com.baidu.education.circle.bbs.data.circledetail.Data;
import com.baidu.education.circle.circlelist.data.postresult.PostCommonResult;
import com.baidu.education.circle.circlelist.data.removeadd.Result_Entity;
import com.baidu.education.widget.LoadingView;
import com.baidu.education.widget.PullRefreshListView;
import com.baidu.education.widget.RefreshCallback;
import com.baidu.education.widget.dialog.ToastManager;
import com.baidu.mobstat.StatService;

import java.util.HashMap;

/**
 * 圈子精华讨论列表
 */
public class CircleBbsFragment2 extends BaseFragment implements Callback, RefreshCallback{
    private final String TAG = CircleBbsFragment2.class.getName();
    /**
     * Issues all network calls; request type 1 loads the list, 2 follows and 3 unfollows, and each
     * answers through onSuccess or onError.
     */
    CircleListRequestFactory dataRequest;
    /**
     * Taken from the circle_id argument; a missing or empty id finishes the activity.
     */
    String circleId = "";
    LayoutInflater inflater;
    private View emptyView;
    private View headerView;
    /**
     * Latest list response, read by the header, the click listeners and updateErrorState; follow
     * results change it in place.
     */
    CircleDetailEntity detailEntity;
    private ViewGroup rootView;
    /**
     * This view and the adapter stay null until the first successful list response builds them in
     * onSuccess.
     */
    private PullRefreshListView listView;
    private BbsListAdapter adapter;
    /**
     * Taken from the latest response; false makes onLoadMore show the last-page toast without
     * sending a request.
     */
    private boolean hasMore = false;
    private LoadingView loadingView;
    private RelativeLayout errorView;
    /**
     * 0 for refresh and 1 for load-more; BbsListAdapter.addItems reads it to replace or append.
     */
    int loadMode = 0;
    
    /**
     * Sends the circle id as a one-element list parameter with request type 3.
     */
    static void unfollowCircle(CircleBbsFragment2 fragment, String circleId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("group_id_list[]", "" + circleId);
        fragment.dataRequest.request(3, map);//取关
    }
    
    /**
     * Rebuilds the header from detailVO on every call; an existing header is detached, bound again
     * and re-added. The join button reads detailEntity rather than detailVO, so callers pass
     * detailEntity's own data to keep both in step.
     */
    private void renderHeader(Data detailVO) {
        if (headerView == null) { 
            headerView = inflater.inflate(R.layout.layout_bbslist_headerview, null);
        } else {
            listView.getListView().removeHeaderView(headerView);
        }
        NetworkImageView headPhotoView = (NetworkImageView) headerView.findViewById(R.id.imgview_bbslist_headphoto);
        // 加载头像图片
        ImageManager.getInstance().displayAvatar(headPhotoView, detailVO.getGroupAvatarImageUrl());
        TextView nickNameText = (TextView) headerView.findViewById(R.id.textview_bbslist_nickname);
        TextView locationText = (TextView) headerView.findViewById(R.id.textview_bbslist_location);
        TextView talkNumText = (TextView) headerView.findViewById(R.id.textview_bbslist_talkNum);
        TextView datumText = (TextView) headerView.findViewById(R.id.textview_bbslist_material);
        Button attentionBtn = (Button) headerView.findViewById(R.id.btn_bbslist_attention);
        attentionBtn.setOnClickListener(new AttentionClickListener(this));
        
        // 如果已经关注,则显示已关注
        if (detailEntity.getData() != null && detailEntity.getData().getHasJoined()) {
            attentionBtn.setText("已关注");
            attentionBtn.setTextColor(getActivity().getResources().getColor(R.color.color_text_gray));
            attentionBtn.setBackgroundResource(R.drawable.corner_rect_bg_n_gray);
        } else {
            attentionBtn.setText("关注");
            attentionBtn.setTextColor(getActivity().getResources().getColor(R.color.color_text_green));
            attentionBtn.setBackgroundResource(R.drawable.corner_rect_bg_n);
        }
        LinearLayout datumLayout = (LinearLayout) headerView.findViewById(R.id.linearlayout_bbslist_datum);
        datumLayout.setOnClickListener(new DocClickListener(this));
        nickNameText.setText(detailVO.getGroupName() == null ? "" : detailVO.getGroupName());
        // The count text ends with a two-character label, and the span colours everything before
        // it. Example: 25 members give "25成员", length 4, so the span covers 0 to 2, the digits.
        String locationTextStr = detailVO.getMemberCount() + "成员";
        SpannableString spanLocationString = new SpannableString(locationTextStr);
        spanLocationString.setSpan(new ForegroundColorSpan(0xFFE35720), 0, locationTextStr.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        locationText.setText(spanLocationString);
        String talkNumTextStr = detailVO.getDiscussionCount() + "讨论";
        SpannableString spanString = new SpannableString(talkNumTextStr);
        spanString.setSpan(new ForegroundColorSpan(0xFFE35720), 0, talkNumTextStr.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        talkNumText.setText(spanString);
        datumText.setText(detailVO.getDocList() != null && detailVO.getDocList().getLabel() != null ? detailVO.getDocList().getLabel() : "");
        // The document row is hidden when there is no doc list or its label is empty.
        datumLayout.setVisibility(detailVO.getDocList() != null && detailVO.getDocList().getLabel() != null && detailVO.getDocList().getLabel().length() > 0 ? View.VISIBLE : View.GONE);
        
        // Removing before adding keeps one copy of the header, since removing a view that is not
        // attached changes nothing.
        if (listView.getListView().getHeaderViewsCount() > 0) {
            listView.getListView().removeHeaderView(headerView);
        }
        listView.getListView().addHeaderView(headerView);
    }
    
    /**
     * Same as unfollowCircle, but with request type 2.
     */
    static void followCircle(CircleBbsFragment2 fragment, String circleId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("group_id_list[]", "" + circleId);
        fragment.dataRequest.request(2, map);//关注
    }
    
    /**
     * Hides the loading and error views; the empty view is attached only when the adapter exists
     * and has no rows.
     */
    private void onDataLoaded() {
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
        errorView.setVisibility(View.GONE);// 隐藏错误提示
        if (adapter != null && adapter.getCount() == 0) {
            listView.setEmptyView(emptyView);
        }
    }
    
    /**
     * Called before a first load or a retry so progress shows in place of the error view.
     */
    final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
        errorView.setVisibility(View.GONE);// 隐藏错误提示
    }
    
    /**
     * 切换JOIN状态
     */
    private void toggleJoin() {
        // Mirrors a successful follow or unfollow without reloading: the join flag flips, the
        // member count moves by one and the header is redrawn. Example: joined with 25 members
        // becomes not joined with 24. Nothing happens before the header exists.
        if(headerView != null){
            Data bbsTopicDetailVO = detailEntity.getData();
            if(bbsTopicDetailVO != null && bbsTopicDetailVO.getHasJoined()){
                bbsTopicDetailVO.setHasJoined(false);
                bbsTopicDetailVO.setMemberCount(bbsTopicDetailVO.getMemberCount() - 1);
                renderHeader(detailEntity.getData());
            }
            else{
                bbsTopicDetailVO.setMemberCount(bbsTopicDetailVO.getMemberCount() + 1);
                detailEntity.getData().setHasJoined(true);
                renderHeader(detailEntity.getData());
            }
        }
    }
    
    /**
     * The error view shows only while no circle data with a group id is loaded; once a load has
     * succeeded, later failures keep the list visible.
     */
    private void updateErrorState() {
        if (detailEntity == null || detailEntity.getData() == null || detailEntity.getData().getGroupId() == null) {
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            loadingView.hide();
        } else {
            onDataLoaded();// 正常情况下就显示listview,隐藏加载信息和错误信息
        }
    }
    
    /**
     * An empty ts asks for the first page, and loadMode 0 makes the result replace the list.
     */
    @Override
    public final void onRefresh() {
        loadMode = 0;
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("group_id", circleId);
        param.put("type", "elite");
        param.put("ts", "");
        dataRequest.request(1, param);
    }
    
    @Override
    public final void onLoadMore() {
        loadMode = 1;
        if (!hasMore) {
            ToastManager tm = ToastManager.getInstance(getActivity());
            tm.setIconAndText(inflater, R.drawable.prompt_warn, "已经是最后一页了");
            tm.show();
            // Ends the pull-up indicator, since no request will answer.
            if (listView != null) {
                listView.onRefreshComplete();
            }
        } else {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("group_id", circleId);
            param.put("type", "elite");
            // The last post's reply time is the paging cursor for the next page.
            param.put("ts", this.adapter != null && adapter.getLastItem() != null ? adapter.getLastItem().getLastResponseTs() + ""
                    : "");
            dataRequest.request(1, param);
        }
    }
    
    @Override
    public final void onSuccess(int requestType, Object res) {        
        // List response: it needs data and an attached activity, and hasMore and detailEntity are
        // updated before rendering.
        if (res != null && res instanceof CircleDetailEntity && ((CircleDetailEntity) res).getData() != null && getActivity() != null) {
            detailEntity = (CircleDetailEntity) res;
            hasMore = detailEntity.getData().getDiscussionList().getHasMore();
            CircleDetailEntity circleDetailEntity = (CircleDetailEntity) res;
            // With the list and adapter in place, the page goes through addItems with pageNo 1, so
            // loadMode decides whether it replaces or appends.
            if (listView != null && adapter != null) {
                if(circleDetailEntity.getData()!=null){
                    renderHeader(circleDetailEntity.getData());
                    adapter.addItems(circleDetailEntity.getData().getDiscussionList().getList(), 1);
                }
            } else {
                // First successful load: finds the list, creates the adapter and fills it before
                // attaching; pageNo 0 means items are added here only in refresh mode.
                listView = (PullRefreshListView) rootView.findViewById(R.id.listview_bbs); 
                ListView mListView = listView.getListView();
                listView.setRefreshCallback(this);             
                adapter = new BbsListAdapter(this);
                if(circleDetailEntity.getData()!=null){
                    renderHeader(circleDetailEntity.getData());
                    adapter.addItems(circleDetailEntity.getData().getDiscussionList().getList(), 0);
                }
                mListView.setAdapter(adapter);
                mListView.setOnItemClickListener(new BbsItemClickListener(this));
            }            
            onDataLoaded();
        } else if (res != null && res instanceof Result_Entity && ((Result_Entity) res).getStatus() != null && getActivity() != null) {
            ToastManager tm = ToastManager.getInstance(getActivity());
            tm.setIconAndText(getActivity().getLayoutInflater(), R.drawable.prompt_correct,
                    ((Result_Entity) res).getStatus().getMsg().toString());
            tm.show();
            toggleJoin();
        } else if (res != null && res instanceof PostCommonResult && ((PostCommonResult) res).getStatus() != null) {
            if (getActivity() != null) {
                ToastManager tm = ToastManager.getInstance(getActivity());
                tm.setIconAndText(getActivity().getLayoutInflater(), R.drawable.prompt_correct,
                        ((PostCommonResult) res).getStatus().getMsg().toString());
                tm.show();
                toggleJoin();
            }
        } else if (res != null && getActivity() != null) {
            ToastManager tm = ToastManager.getInstance(getActivity());
            tm.setIconAndText(getActivity().getLayoutInflater(), R.drawable.prompt_correct, res.toString());
            tm.show();
        }
        // Runs for every response type, so the layout matches whether circle data is loaded.
        updateErrorState();
        // Stops the pull indicator for both pull directions.
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }
    
    @Override
    public final void onError(int requestType, Object res) {
        // The error payload is shown through its toString, and the layout then follows the same
        // rule as on success.
        if (res != null && getActivity() != null) {
            ToastManager tm = ToastManager.getInstance(getActivity());
            tm.setIconAndText(inflater, R.drawable.prompt_error, res.toString());
            tm.show();
        }
        updateErrorState();
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }
    
    @Override
    public final void onLoadMoreDisabled() {
        if (getActivity() != null) {
            ToastManager tm = ToastManager.getInstance(getActivity());
            tm.setIconAndText(inflater, R.drawable.prompt_warn, "已经是最后一页了");
            tm.show();
        }
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is kept for the adapter rows, the header and the toasts.
        this.inflater = inflater;
        dataRequest = new CircleListRequestFactory(this);
        // 空页面布局
        emptyView = inflater.inflate(R.layout.layout_empty_view, null); 
        // rootView is cached across view re-creation: only the first creation wires the views and
        // starts loading, and later calls detach it from its old parent so it can be returned
        // again.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.test_fragment_bbs_listview, null);
            loadingView = (LoadingView) rootView.findViewById(R.id.loadingview_bbs_listview);
            errorView = (RelativeLayout) rootView.findViewById(R.id.relativelayout_bbs_listview_error);
            circleId = getArguments().getString("circle_id");
            if (circleId == null || circleId.length() == 0) {
                getActivity().finish();
            } else {
                if (errorView != null) {
                    TextView reason = (TextView) errorView.findViewById(R.id.empty_view_divider_id);
                    Button btnRefresh = (Button) errorView.findViewById(R.id.empty_view_refresh_id);
                    btnRefresh.setOnClickListener(new RetryClickListener(this,reason));
                    TextView btnNetworkSetting = (TextView) errorView.findViewById(R.id.empty_view_setting_network_id);
                    btnNetworkSetting.setOnClickListener(new SettingsClickListener(this));
                }
                // 初始化时加载数据
                showLoading();
                onRefresh();
            }
        } else {
            if (rootView.getParent() != null) {
                ((FrameLayout) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }
    
    @Override
    public void onResume() {
        // Each return to the foreground reloads the first page in refresh mode, replacing the
        // list.
        super.onResume();
        StatService.onResume(this);
        onRefresh();
    }
    
}
