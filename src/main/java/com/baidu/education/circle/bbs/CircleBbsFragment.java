/*
 * Displays one circle's discussion board: a pull-to-refresh list whose header carries the circle's
 * avatar, name, member and discussion counts, follow button and sticky posts. onCreateView builds
 * the root view once, reads circle_id and starts the first load. onRefresh and onLoadMore both
 * send request type 0 through presenter, which answers through onSuccess or onError. onSuccess
 * dispatches on the response class: circle details rebind the header and list, while Result_Entity
 * and PostCommonResult responses show a toast and flip the locally held join state. circleDetail,
 * hasMore, pageNumber and headerView carry state between these callbacks, and refreshViewState
 * picks the content or error view after every response.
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
import com.baidu.education.circle.bbs.data.circledetail.CircleDetailEntity;
import com.baidu.education.circle.bbs.data.circledetail.Data;
import com.baidu.education.circle.bbs.data.circledetail.StikyDiscussionList;
import com.baidu.education.circle.bbs.request.CircleListRequestFactory;
import com.baidu.education.circle.circlelist.data.postresult.PostCommonResult;
import com.baidu.education.circle.circlelist.data.removeadd.Result_Entity;
import com.baidu.education.widget.LoadingView;
import com.baidu.education.widget.PullRefreshListView;
import com.baidu.education.widget.RefreshCallback;
import com.baidu.education.widget.dialog.ToastManager;
import com.baidu.mobstat.StatService;

import java.util.HashMap;
import java.util.List;

public class CircleBbsFragment extends BaseFragment implements Callback, RefreshCallback {

    /**
     * Created in each onCreateView with this fragment as its Callback, so every request result
     * comes back through onSuccess or onError.
     */
    CircleListRequestFactory presenter;
    private final String TAG = CircleBbsFragment.class.getName();
    DiscussionAdapter adapter;

    /**
     * Filled from the circle_id argument and sent as group_id with every list request.
     */
    String circleId = "";
    LayoutInflater inflater;
    /**
     * Taken from the last circle-details response; onLoadMore only sends a request while it is
     * true.
     */
    private boolean hasMore = false;
    /**
     * Set to 0 by onRefresh and to 1 by onLoadMore, then handed to the adapter's updateItems on
     * later details responses.
     */
    int pageNumber = 0;

    private ViewGroup rootView;
    private View emptyView;
    private LoadingView loadingView;
    private PullRefreshListView listView;

    private RelativeLayout errorView;

    /**
     * Last successful circle-details response; it survives failed requests, so after one load has
     * worked refreshViewState keeps showing content even when a later request fails.
     */
    CircleDetailEntity circleDetail;
    /**
     * Replaced by bindStickyPosts on every details response, then filled and attached to the list
     * by bindCircleInfo.
     */
    private View headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater= inflater;
        presenter = new CircleListRequestFactory(this);
        // The empty view is inflated anew on each call, even when the cached rootView is reused.
        emptyView = inflater.inflate(R.layout.layout_empty_view, null);
        // rootView is built only once per fragment instance; later calls reuse it and skip the
        // argument check and the initial load.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.test_fragment_bbs_listview, null);

            loadingView = (LoadingView) rootView.findViewById(R.id.loadingview_bbs_listview);
            errorView = (RelativeLayout) rootView.findViewById(R.id.relativelayout_bbs_listview_error);
            Bundle bundle = getArguments();
            circleId = bundle.getString("circle_id");

            // Without a circle id there is nothing to load, so the host activity is finished and
            // no request is sent.
            if(circleId == null || circleId.length()==0){
                getActivity().finish();
            } else {

                // Wires the error view's refresh button, together with its divider text, and its
                // network-settings link.
                if(errorView!=null){
                    TextView emptyViewDivider = (TextView) errorView.findViewById(R.id.empty_view_divider_id);
                    Button refreshBtn = (Button) errorView.findViewById(R.id.empty_view_refresh_id);
                    refreshBtn.setOnClickListener(new TextSetClickListener(this, emptyViewDivider));

                    TextView settingBtn = (TextView) errorView.findViewById(R.id.empty_view_setting_network_id);

                    settingBtn.setOnClickListener(new OpenSettingsClickListener2(this));

                }

                // The loading view is shown before the request so it stays visible until onSuccess
                // or onError calls refreshViewState.
                showLoading();
                onRefresh();
            }
        } else {
            // A reused rootView may still be attached to the previous container and must be
            // detached first, because a view can have only one parent; the cast expects that
            // container to be a FrameLayout.
            FrameLayout parent = (FrameLayout) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;

    }



    /**
     * Replaces the list header with a freshly inflated one and fills its sticky-post section. The
     * old header is removed from the list first. With a null or empty list the new header is still
     * kept, but it gets no items and the sticky section is not made visible. This must run before
     * bindCircleInfo, which fills and attaches the header created here.
     */
    private void bindStickyPosts(List<StikyDiscussionList> stickyDiscussionLists) {
    	if(headerView!=null){
    		listView.getRefreshableView().removeHeaderView(headerView);
    	}
        headerView = inflater.inflate(R.layout.layout_bbslist_headerview, null);
        if (stickyDiscussionLists == null || stickyDiscussionLists.size() == 0) {
            return;
        }
        LinearLayout stickyitemContainer = (LinearLayout) headerView.findViewById(R.id.linearlayout_stickbbs_container);
        for (int i = 0; i < stickyDiscussionLists.size(); i++) {
            StikyDiscussionList discussionList = stickyDiscussionLists.get(i);
            View stickItemView = inflater.inflate(R.layout.layout_item_stickbbs, null);
            stickItemView.findViewById(R.id.imgview_stickbbs_icon);
            TextView titleView = (TextView) stickItemView.findViewById(R.id.textview_stickbbs_value);
            titleView.setText(discussionList.getTitle() == null ? "" : discussionList.getTitle());
            stickyitemContainer.addView(stickItemView);
            // Only the last item hides its divider; with three sticky posts, only index 2 loses
            // it.
            if (i == stickyDiscussionLists.size() - 1) {
                View divider = stickItemView.findViewById(R.id.imgview_stickbbs_divider);
                divider.setVisibility(View.GONE);
            }
            stickItemView.setTag(Integer.valueOf(i));
            stickItemView.setOnClickListener(new StickyItemClickListener(this));
        }
        headerView.findViewById(R.id.linearlayout_bbslist_stickbbs).setVisibility(View.VISIBLE);
    }

    /**
     * Fills the header with circle data and attaches it to the list; it does nothing when
     * headerView or data is null. The follow button's look is read from circleDetail rather than
     * from data, so circleDetail must already hold the same response.
     */
    private void bindCircleInfo(final Data data) {

        if (headerView == null || data == null) {
            return;
        }
        NetworkImageView headImgView = (NetworkImageView) headerView.findViewById(R.id.imgview_bbslist_headphoto);
        TextView titleTxtView = (TextView) headerView.findViewById(R.id.textview_bbslist_nickname);
        TextView locationTxtView = (TextView) headerView.findViewById(R.id.textview_bbslist_location);
        TextView registerTxtView = (TextView) headerView.findViewById(R.id.textview_bbslist_talkNum);
        TextView datumTxtView = (TextView) headerView.findViewById(R.id.textview_bbslist_material);
        final Button attentionBtn = (Button) headerView.findViewById(R.id.btn_bbslist_attention);
        attentionBtn.setOnClickListener(new FollowClickListener(this));
        // A joined circle gets the gray followed label; otherwise the button shows the green
        // follow label.
        if (circleDetail.getData() != null
                && circleDetail.getData().getHasJoined()) {

            attentionBtn.setText("已关注");
            attentionBtn.setTextColor(getActivity().getResources().getColor(R.color.color_text_gray));
            attentionBtn.setBackgroundResource(R.drawable.corner_rect_bg_n_gray);
        } else {

            attentionBtn.setText("关注");
            attentionBtn.setTextColor(getActivity().getResources().getColor(R.color.color_text_green));
            attentionBtn.setBackgroundResource(R.drawable.corner_rect_bg_n);
        }
        LinearLayout datumLayout = (LinearLayout) headerView.findViewById(R.id.linearlayout_bbslist_datum);
        datumLayout.setOnClickListener(new DocClickListener2(this));
        ImageManager.getInstance().displayAvatar(headImgView, data.getGroupAvatarImageUrl());
        headImgView.setOnClickListener(new NoOpClickListener(this));
        titleTxtView.setText(data.getGroupName() == null ? "" : data.getGroupName());

        // Only the count is colored, not the two-character unit suffix: a count of 128 gives
        // "128成员" of length 5, so the span covers indices 0 to 3, the digits.
        String registerWithUnit = data.getMemberCount() + "成员";
        SpannableString msgSp = new SpannableString(registerWithUnit);
        msgSp.setSpan(new ForegroundColorSpan(0xFFE35720), 0, registerWithUnit.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        locationTxtView.setText(msgSp);


        String numberWithUnit = data.getDiscussionCount() + "讨论";
        SpannableString msgSp2 = new SpannableString(numberWithUnit);
        msgSp2.setSpan(new ForegroundColorSpan(0xFFE35720), 0, numberWithUnit.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        registerTxtView.setText(msgSp2);
        datumTxtView.setText(data.getDocList() == null || data.getDocList().getLabel() == null ? "" : data.getDocList().getLabel());
        // The document row is hidden when the doc list or its label is missing or the label text
        // is empty.
        datumLayout.setVisibility(data.getDocList() == null || data.getDocList().getLabel() == null || data.getDocList().getLabel().length() <= 0 ? View.GONE : View.VISIBLE);
        // Removing before adding stops the header from being attached twice when the same
        // headerView is rebound, as toggleJoinState does; removeHeaderView leaves the list
        // unchanged if this view is not among its headers.
        if(listView.getRefreshableView().getHeaderViewsCount()>0){
        	listView.getRefreshableView().removeHeaderView(headerView);
        }
        listView.getRefreshableView().addHeaderView(headerView);

    }

    /**
     * Hides the loading and error views; shows the empty view when the list has no items.
     */
    private void showContent() {
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
        errorView.setVisibility(View.GONE);
        // An empty view is set only once an adapter exists and has no rows; with a null adapter
        // nothing is set.
        if (adapter != null && adapter.getCount() == 0) {
            listView.setEmptyView(emptyView);
        }
    }

    final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
        errorView.setVisibility(View.GONE);
    }

    /**
     * Sends request type 3 with the circle id under the group_id_list[] key; the answer arrives in
     * onSuccess.
     */
    static void requestLeaveCircle(CircleBbsFragment fragment, String groupId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("group_id_list[]", "" + groupId);
        fragment.presenter.request(3, params);
    }

    /**
     * Sends request type 2 with the circle id under the same group_id_list[] key as
     * requestLeaveCircle.
     */
    static void requestJoinCircle(CircleBbsFragment fragment, String groupId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("group_id_list[]", "" + groupId);
        fragment.presenter.request(2, params);
    }

    /**
     * Flips the locally held join flag, moves memberCount by one and rebinds the header, so the
     * button and count change without a reload. For example, joined with 128 members becomes not
     * joined with 127. Nothing happens before a header exists.
     */
    private void toggleJoinState() {
        if (headerView != null) {
            Data data = circleDetail.getData();
            if (data != null && data.getHasJoined()) {
                data.setHasJoined(false);
                data.setMemberCount(data.getMemberCount() - 1);
                bindCircleInfo(circleDetail.getData());
            } else {
                data.setMemberCount(data.getMemberCount() + 1);
                circleDetail.getData().setHasJoined(true);
                bindCircleInfo(circleDetail.getData());
            }
        }
    }

    /**
     * Picks the view after any response: content when circleDetail holds a group id, otherwise the
     * error view with the loading view hidden.
     */
    private void refreshViewState() {
        if (circleDetail != null && circleDetail.getData() != null
                && circleDetail.getData().getGroupId() != null) {
            showContent();
        } else {
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            loadingView.hide();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page to the statistics service, then reloads the first page on every resume,
        // including the first resume after onCreateView.
        StatService.onResume(this);
        onRefresh();
    }

    /**
     * 云端数据刷新时调用
     */
    @Override
    public final void onRefresh() {
        // A reload resets the page to 0 and sends an empty ts, whereas onLoadMore sends the last
        // item's timestamp.
        pageNumber = 0;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("group_id", circleId);
        params.put("type", "all");
        params.put("ts", "");
        presenter.request(0, params);
    }

    /**
     * Handles a successful response: binds the circle details or shows the returned message.
     */
    @Override
    public final void onSuccess(final int requestType, final Object object) {
        // Responses are told apart by their class, not by requestType, and each branch needs an
        // attached activity for toasts and resources.
        if (object != null && object instanceof CircleDetailEntity
                && ((CircleDetailEntity) object).getData() != null && getActivity() != null) {
            circleDetail = (CircleDetailEntity) object;
            // Reading hasMore assumes the response carries a discussion list.
            hasMore = circleDetail.getData().getDiscussionList().getHasMore();
            CircleDetailEntity info = (CircleDetailEntity) object;
            // The first details response creates the adapter and wires up the list; later
            // responses only rebind.
            if(listView!=null && adapter!=null){
            	if (info.getData() != null) {
                    // Sticky posts come first because bindStickyPosts swaps in the new headerView
                    // that bindCircleInfo then fills and attaches.
                    bindStickyPosts(info.getData().getStikyDiscussionList());
                    bindCircleInfo(info.getData());
                    // Later responses pass pageNumber, which is 0 after onRefresh and 1 after
                    // onLoadMore.
                    adapter.updateItems(info.getData().getDiscussionList().getList(), pageNumber);
                    // Pulling for more is enabled only while the response's hasMore flag is true.
                    listView.setPullEnabled(info.getData().getDiscussionList().getHasMore());
                }
            } else{
            	listView = (PullRefreshListView) rootView.findViewById(R.id.listview_bbs);
                ListView listViewInner = listView.getRefreshableView();
                listView.setRefreshCallback(this);
                adapter = new DiscussionAdapter(this);
                if (info.getData() != null) {
                    bindStickyPosts(info.getData().getStikyDiscussionList());
                    bindCircleInfo(info.getData());
                    // On the first setup the list's refresh state is passed instead of pageNumber.
                    adapter.updateItems(info.getData().getDiscussionList().getList(), listView.getRefreshState());
                    listView.setPullEnabled(info.getData().getDiscussionList().getHasMore());
                }
                // The header is added before setAdapter, which older Android ListViews require for
                // header views.
                listViewInner.setAdapter(adapter);
                listViewInner.setOnItemClickListener(new DiscussionItemClickListener(this));
            }
        	showContent();
        } else if (object != null && object instanceof Result_Entity
                && ((Result_Entity)object).getStatus() != null && getActivity()!=null) {
            ToastManager toastManager = ToastManager.getInstance(getActivity());
            toastManager.setIconAndText(getActivity().getLayoutInflater(), R.drawable.prompt_correct, ((Result_Entity)object).getStatus().getMsg().toString());
            toastManager.show();
            // The join state is flipped no matter which of the two requests produced this result.
            toggleJoinState();
        } else if (object != null && object instanceof PostCommonResult
                && ((PostCommonResult)object).getStatus() != null && getActivity()!=null) {
            ToastManager toastManager = ToastManager.getInstance(getActivity());
            toastManager.setIconAndText(getActivity().getLayoutInflater(), R.drawable.prompt_correct, ((PostCommonResult)object).getStatus().getMsg().toString());
            toastManager.show();
            toggleJoinState();

        } else if (object != null && getActivity()!=null) {
            // Any other non-null response is shown through its toString, with the success icon.
            ToastManager toastManager = ToastManager.getInstance(getActivity());
            toastManager.setIconAndText(getActivity().getLayoutInflater(), R.drawable.prompt_correct, object.toString());
            toastManager.show();
        }
        // This runs for every response, so the loading view is cleared even when nothing was
        // bound.
        refreshViewState();

        if (listView != null) {
            // Ends the list's pull-to-refresh indicator for both refresh and load-more pulls.
            listView.onRefreshComplete();
        }
    }

    /**
     * Requests the next page, or tells the user that this is already the last page.
     */
    @Override
    public final void onLoadMore() {
        // pageNumber becomes 1 even when no request follows.
        pageNumber = 1;
        // When there are no further pages, the user gets a warning toast and the pull is closed at
        // once.
        if (!hasMore) {

            ToastManager toastManager  = ToastManager.getInstance(getActivity());
            toastManager.setIconAndText(inflater, R.drawable.prompt_warn, "已经是最后一页了");
            toastManager.show();
            if (listView != null)
                listView.onRefreshComplete();
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("group_id", circleId);
            params.put("type", "all");
            // The next page is keyed by the last adapter item's response timestamp; with no
            // adapter or no item, ts is empty and the request matches a plain refresh.
            params.put("ts", adapter == null || adapter.getLastItem() == null ? "" : adapter.getLastItem().getLastResponseTs() + "");
            presenter.request(0, params);
        }

    }

    /**
     * 当云端数据请求失败时, 调用本回调
     */
    @Override
    public final void onError(int requestType, Object object) {
        // The error text comes from the presenter's object and is shown only while the fragment is
        // attached.
        if (object != null && getActivity() !=null) {
            ToastManager toastManager = ToastManager.getInstance(getActivity());
            toastManager.setIconAndText(inflater, R.drawable.prompt_error, object.toString());
            toastManager.show();
        }
        // The error view appears only if no details were ever loaded, because refreshViewState
        // checks circleDetail.
        refreshViewState();
        if (listView != null) {
            listView.onRefreshComplete();
        }

    }

    /**
     * RefreshCallback hook that shows the same last-page warning as onLoadMore and closes the pull
     * indicator.
     */
    @Override
    public final void onLoadMoreDisabled() {

        if (getActivity() != null) {
            ToastManager toastManager = ToastManager.getInstance(getActivity());
            toastManager.setIconAndText(getActivity().getLayoutInflater(), R.drawable.prompt_warn, "已经是最后一页了");
            toastManager.show();
        }

        if (listView != null)
            listView.onRefreshComplete();
    }

}
