/*
 * Shows another user's profile page: header details, up to four joined-group icons and a
 * pull-to-refresh list of their discussions. initViews wires the views and helper listeners, then
 * calls requestUserInfo. VisitorRequest runs the request and reports back through onSuccess or
 * onError, which fill the header and list or show the error view. loadMode, currentPage and
 * hasMore are package-visible state shared with RefreshListener: a pull up sets loadMode to 1 and
 * asks for currentPage + 1, while requestUserInfo sets it back to 0.
 */
package com.baidu.education.user.visitor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.base.ImageManager;
import com.baidu.commonproject.common.lib.pulltorefresh.Mode;
import com.baidu.commonproject.common.lib.pulltorefresh.PullToRefreshListView;
import com.baidu.education.base.SlidingBackAcitivity;
import com.baidu.education.user.my.group.UserGroupActivity;
import com.baidu.education.user.visitor.data.sendbbs.VisitorSendBBSEntity;
import com.baidu.education.user.visitor.data.visitorinfo.Data;
import com.baidu.education.user.visitor.data.visitorinfo.JoinedGroup;
import com.baidu.education.user.visitor.data.visitorinfo.MyDiscussion;
import com.baidu.education.user.visitor.data.visitorinfo.VisitUserInfoEntity;
import com.baidu.education.widget.LoadingView;
import com.baidu.education.widget.PullRefreshListView;
import com.baidu.education.widget.dialog.ToastManager;

import java.util.HashMap;
import java.util.List;

public class VisitUserDetailActivity extends SlidingBackAcitivity implements View.OnClickListener, Callback {
    private ImageView moreButton;
    private NetworkImageView headPhoto;
    private ImageView vipIcon;
    private TextView nicknameView;
    private TextView locationView;
    private TextView gradeView;
    private TextView bbsNumView;
    private Button sendMsgButton;
    private TextView titleView;
    /**
     * Package-visible so that RefreshListener can end a refresh itself when it sends no request.
     */
    PullToRefreshListView listView;
    private View emptyView;
    /**
     * Created in initViews and filled only from onSuccess.
     */
    private DiscussionAdapter discussionAdapter;
    private LoadingView loadingView;
    private RelativeLayout errorView;

    /**
     * Created in initViews with this activity as its Callback; RefreshListener also sends its page
     * requests through it.
     */
    VisitorRequest visitorRequest;

    /**
     * Set from the user_id intent extra and sent with every request and with the joined-groups
     * intent.
     */
    String userId = "";

    // 0: 刷新, 1: 加载更多
    int loadMode = 0;
    /**
     * Page of the last response, which RefreshListener increments for the next request. A
     * user-info response resets it to 1, and a VisitorSendBBSEntity response sets it from its own
     * page field.
     */
    int currentPage = 1;
    /**
     * Copied from each successful response; while it is false, a pull up only shows the last-page
     * toast.
     */
    boolean hasMore = false;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_other_userinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        super.initViews();

        try {
            // A missing or empty user_id calls finish(). Any exception thrown while reading the
            // extra is ignored, and userId keeps its empty default.
            String uid = getIntent().getStringExtra("user_id");
            if (!TextUtils.isEmpty(uid)) {
                userId = uid;
            } else {
                finish();
            }
        } catch (Throwable ignored) {

        }

        visitorRequest = new VisitorRequest(this);

        // The shared title bar: its more text is hidden, and its back image routes to onClick,
        // which finishes the activity.
        View view = findViewById(R.id.layout_otherUserInfo_titlebar);
        view.findViewById(R.id.textview_titlebar_more).setVisibility(View.GONE);
        view.findViewById(R.id.imgview_titlebar_back).setOnClickListener(this);
        titleView = (TextView) view.findViewById(R.id.textview_titlebar_title);
        titleView.setText("ta的主页");

        loadingView = (LoadingView) findViewById(R.id.loadingview_otherUserInfo_listview);
        errorView = (RelativeLayout) findViewById(R.id.relativelayout_otherUserInfo_error);

        // Retry on the error view reloads through RetryClickListener, which also resets the
        // divider text; the network text opens the system settings.
        if (errorView != null) {
            TextView divider = (TextView) errorView.findViewById(R.id.empty_view_divider_id);
            Button refresh = (Button) errorView.findViewById(R.id.empty_view_refresh_id);
            refresh.setOnClickListener(new RetryClickListener(this, divider));
            TextView network = (TextView) errorView.findViewById(R.id.empty_view_setting_network_id);
            network.setOnClickListener(new SettingsClickListener(this));
        }

        headPhoto = (NetworkImageView) findViewById(R.id.imgview_otherUserInfo_headphoto);
        ImageManager.getInstance().displayAvatar(headPhoto, "");
        vipIcon = (ImageView) findViewById(R.id.imgview_otherUserInfo_vip);
        nicknameView = (TextView) findViewById(R.id.textview_otherUserInfo_nickname);
        locationView = (TextView) findViewById(R.id.textview_otherUserInfo_location);
        gradeView = (TextView) findViewById(R.id.textview_otherUserInfo_grade);
        bbsNumView = (TextView) findViewById(R.id.textview_otherUserInfo_bbsNum);
        sendMsgButton = (Button) findViewById(R.id.btn_otherUserInfo_sendMsg);
        moreButton = (ImageView) findViewById(R.id.imageview_otherUserInfo_more);
        moreButton.setOnClickListener(this);

        discussionAdapter = new DiscussionAdapter(this);

        listView = (PullRefreshListView) findViewById(R.id.listview_otherUserInfo);
        // BOTH allows pulling from the top and from the bottom. The proxy taken with (true, false)
        // gets the pull-down labels, and the one with (false, true) gets the pull-up labels.
        listView.setMode(Mode.BOTH);
        listView.getLoadingLayoutProxy(true,false).setLastUpdatedLabel("");
        listView.getLoadingLayoutProxy(true,false).setPullLabel("下拉刷新");// 下拉刷新
        listView.getLoadingLayoutProxy(true,false).setRefreshingLabel("正在刷新");// 正在刷新
        listView.getLoadingLayoutProxy(true,false).setReleaseLabel("放开刷新");// 释放刷新

        // 上拉加载更多
        listView.getLoadingLayoutProxy(false,true).setLastUpdatedLabel("");
        listView.getLoadingLayoutProxy(false,true).setPullLabel("上拉加载");// 上拉加载
        listView.getLoadingLayoutProxy(false,true).setRefreshingLabel("正在加载");// 正在加载
        listView.getLoadingLayoutProxy(false,true).setReleaseLabel("放开加载");// 释放加载

        // Both pull directions go to RefreshListener, which calls back into requestUserInfo or
        // visitorRequest.
        listView.setOnRefreshListener(new RefreshListener(this));

        emptyView = View.inflate(this, R.layout.layout_empty_view, null);
        listView.setEmptyView(emptyView);

        // The click listener and the adapter are set on the inner ListView returned by
        // getRefreshableView, not on the pull-to-refresh wrapper.
        ListView actualListView = listView.getRefreshableView();
        actualListView.setOnItemClickListener(new DiscussionItemClickListener(this));
        actualListView.setAdapter(discussionAdapter);

        sendMsgButton.setOnClickListener(this);

        // The loading view stays shown and the error view hidden until the first response arrives.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
        errorView.setVisibility(View.GONE);

        requestUserInfo();
    }

    @Override
    public void onClick(View view) {
        // The more button and all four group slot icons share one case, which opens the
        // joined-groups screen for userId.
        switch (view.getId()) {
            case R.id.imageview_otherUserInfo_more:
            case R.id.imgview_otherUserInfo_first:
            case R.id.imgview_otherUserInfo_second:
            case R.id.imgview_otherUserInfo_third:
            case R.id.imgview_otherUserInfo_fourth:
                Intent intent = new Intent(this, UserGroupActivity.class);
                intent.putExtra("user_id", userId);
                startActivity(intent);
                break;
            case R.id.imgview_titlebar_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 绑定所加入的圈子
     */
    private void bindJoinedGroups(VisitUserInfoEntity result) {
        // A null result or null data only hides the more button and leaves the slots as they were.
        if (result != null && result.getData() != null) {
            Data data = result.getData();
            int size = 0;
            if (data.getJoinedGroups() != null) {
                size = data.getJoinedGroups().size();
            }
            // INVISIBLE rather than GONE keeps the button's layout space when there are no groups.
            moreButton.setVisibility(size > 0 ? View.VISIBLE : View.INVISIBLE);
            // At most four icons are filled, one per fixed slot. With six groups the first four
            // show and the rest are reached through the more button. Slots with no group are
            // hidden; a slot with a null entry keeps whatever visibility it had before.
            for (int i = 0; i < size && i < 4; i++) {
                JoinedGroup joinedGroup = data.getJoinedGroups().get(i);
                if (joinedGroup != null) {
                    String url = joinedGroup.getGroupAvatarImageUrl();
                    NetworkImageView imageView = null;
                    // The cases differ only in the slot view id. Each one loads the group image
                    // with a default drawable, sets this activity as click listener so that
                    // onClick opens the group screen, and stores the group id as the view's tag.
                    switch (i) {
                        case 0:
                            imageView = (NetworkImageView) findViewById(R.id.imgview_otherUserInfo_first);
                            imageView.setVisibility(View.VISIBLE);
                            ImageManager.getInstance().displayImage(R.drawable.circle_brife_iv, imageView, url);
                            imageView.setOnClickListener(this);
                            imageView.setTag(data.getJoinedGroups().get(i).getGroupId());
                            break;
                        case 1:
                            imageView = (NetworkImageView) findViewById(R.id.imgview_otherUserInfo_second);
                            imageView.setVisibility(View.VISIBLE);
                            ImageManager.getInstance().displayImage(R.drawable.circle_brife_iv, imageView, url);
                            imageView.setOnClickListener(this);
                            imageView.setTag(data.getJoinedGroups().get(i).getGroupId());
                            break;
                        case 2:
                            imageView = (NetworkImageView) findViewById(R.id.imgview_otherUserInfo_third);
                            imageView.setVisibility(View.VISIBLE);
                            ImageManager.getInstance().displayImage(R.drawable.circle_brife_iv, imageView, url);
                            imageView.setOnClickListener(this);
                            imageView.setTag(data.getJoinedGroups().get(i).getGroupId());
                            break;
                        case 3:
                            imageView = (NetworkImageView) findViewById(R.id.imgview_otherUserInfo_fourth);
                            imageView.setVisibility(View.VISIBLE);
                            ImageManager.getInstance().displayImage(R.drawable.circle_brife_iv, imageView, url);
                            imageView.setOnClickListener(this);
                            imageView.setTag(data.getJoinedGroups().get(i).getGroupId());
                            break;
                        default:
                            break;
                    }
                }
            }
            int[] slotIds = {R.id.imgview_otherUserInfo_first, R.id.imgview_otherUserInfo_second,
                    R.id.imgview_otherUserInfo_third, R.id.imgview_otherUserInfo_fourth};
            // Hides the slots from index size up to the fourth: with two groups, slots 2 and 3 are
            // hidden, and with four or more the loop does not run.
            for (int i = size; i < 4; i++) {
                findViewById(slotIds[i]).setVisibility(View.INVISIBLE);
            }
        } else {
            moreButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 请求用户信息
     */
    final void requestUserInfo() {
        // Mode 0 makes the response replace the list instead of appending to it, so a reload after
        // paging starts from a fresh list.
        loadMode = 0;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        // Only user_id is sent, with no page; VisitorRequest.createTask builds a
        // VisitorDiscussionRequest for type 0.
        visitorRequest.request(0, params);
    }

    @Override
    public final void onSuccess(int reqType, Object result) {
        // Branches on the result's class, not on reqType. A VisitorSendBBSEntity carries a list, a
        // more flag and a page number, a VisitUserInfoEntity carries the profile, and anything
        // else, including null, shows the error view.
        if (result != null && result instanceof VisitorSendBBSEntity
                && ((VisitorSendBBSEntity) result).getData() != null) {
            List<MyDiscussion> discussions = ((VisitorSendBBSEntity) result).getData().getList();
            hasMore = ((VisitorSendBBSEntity) result).getData().getHas_more();
            // The page number comes from the response, so the next pull up asks for the page after
            // it.
            currentPage = ((VisitorSendBBSEntity) result).getData().getPage();
            // loadMode is whatever the sender set: 1 after a pull up appends, and 0 after
            // requestUserInfo replaces.
            discussionAdapter.updateData(discussions, loadMode);
            hideLoadingAndError();
        } else if (result instanceof VisitUserInfoEntity && ((VisitUserInfoEntity) result).getData() != null) {
            VisitUserInfoEntity userInfoEntity = (VisitUserInfoEntity) result;
            if (userInfoEntity != null && userInfoEntity.getData() != null) {
                titleView.setText(userInfoEntity.getData().getNickname() != null
                        ? userInfoEntity.getData().getNickname() : "");
                nicknameView.setText(userInfoEntity.getData().getNickname() != null
                        ? userInfoEntity.getData().getNickname() : "");
                // The teacher flag controls both the badge and the send-message button; a null
                // flag counts as false.
                vipIcon.setVisibility(
                        userInfoEntity.getData().getIsTeacher() != null
                                && userInfoEntity.getData().getIsTeacher()
                                ? View.VISIBLE : View.GONE);
                sendMsgButton.setVisibility(
                        userInfoEntity.getData().getIsTeacher() != null
                                && userInfoEntity.getData().getIsTeacher()
                                ? View.VISIBLE : View.GONE);
                locationView.setText(userInfoEntity.getData().getLocationLabel() != null
                        ? (userInfoEntity.getData().getLocationLabel()) : "");
                gradeView.setText(userInfoEntity.getData().getGradeLabel() != null
                        ? (userInfoEntity.getData().getGradeLabel()) : "");
                // The count is concatenated into text so that setText does not treat the number as
                // a resource id.
                bbsNumView.setText("" + userInfoEntity.getData().getDiscussion_count());
                ImageManager.getInstance().displayAvatar(headPhoto, userInfoEntity.getData().getAvatarImageUrl());
                bindJoinedGroups(userInfoEntity);
            }
            if (userInfoEntity != null && userInfoEntity.getData() != null) {
                // Discussions embedded in the profile go through the same updateData, so with
                // loadMode 0 they replace the list.
                discussionAdapter.updateData(
                        userInfoEntity.getData().getMyDiscussions(), loadMode);
            }
            hasMore = ((VisitUserInfoEntity) result).getData().getHas_more();
            // The profile counts as page 1, so a following pull up requests page 2.
            currentPage = 1;
            hideLoadingAndError();
        } else {
            showErrorView();
        }
        // listView.onRefreshComplete() runs after every branch, including the error one. onError
        // and RefreshListener make the same call.
        if (listView != null) {
            listView.onRefreshComplete();

            listView.getRefreshableView().scrollBy(0, -1);

        }
    }

    /**
     * Used for an unrecognised success result and for every error; the list contents are left as
     * they were.
     */
    private void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
    }

    private void hideLoadingAndError() {
        loadingView.setVisibility(View.GONE);
        loadingView.hide();

        errorView.setVisibility(View.GONE);
        // After a response, the empty view is attached again whenever the adapter holds no
        // discussions.
        if (discussionAdapter != null && discussionAdapter.getCount() == 0) {
            listView.setEmptyView(emptyView);
        }
    }

    @Override
    public final void onError(int reqType, Object result) {

        // A non-null result is shown as toast text through its toString; with null, only the error
        // view appears.
        if (result != null) {
            ToastManager manager = ToastManager.getInstance(this);
            manager.setIconAndText(getLayoutInflater(), R.drawable.prompt_error, result.toString());
            manager.show();
        }

        showErrorView();
        if (listView != null) {
            // Ending the refresh here as well as in onSuccess means a pull that fails is also
            // closed out.
            listView.onRefreshComplete();
        }
    }

}
