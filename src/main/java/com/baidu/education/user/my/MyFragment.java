/*
 * Builds and drives the profile tab: one inflated layout with a header row, three counter rows and
 * a settings row, filled from a user-info request. loadUserInfo checks the session; when logged in
 * it asks the UserInfoRequestFactory presenter for request type 0, and the presenter answers
 * through onSuccess or onError on this fragment as its Callback. When logged out, or after a valid
 * response, bindUserInfo fills the rows and both the spinner and the retry panel are hidden. The
 * retry panel (contentView) appears only when a response leaves no user info at all. Row clicks go
 * through onClick, which sends logged-out users to login except for settings.
 */
package com.baidu.education.user.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.chunmiao.R;
import com.baidu.commonproject.util.HtmlUtil;
import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.base.ImageManager;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.base.BaseFragment;
import com.baidu.education.cache.StatHelper;
import com.baidu.education.guide.LoginActivity;
import com.baidu.education.main.MainActivity;
import com.baidu.education.main.MainTabListener;
import com.baidu.education.settings.SettingsActivity;
import com.baidu.education.user.my.manager.UserInfoRequestFactory;
import com.baidu.education.user.my.bbs.MyBBsActivity;
import com.baidu.education.user.my.collect.MyCollectionActivity;
import com.baidu.education.user.my.data.userinfo.getinfo.Data;
import com.baidu.education.user.my.data.userinfo.getinfo.MyUserInfoEntity;
import com.baidu.education.user.my.group.UserGroupActivity;
import com.baidu.education.widget.LoadingView;
import com.baidu.education.widget.dialog.ToastManager;

import java.util.HashMap;

/**
 * Serves as its own row click listener, as the presenter's callback and as a main-tab listener.
 */
public final class MyFragment extends BaseFragment implements View.OnClickListener, Callback, MainTabListener {

    /**
     * Request type passed to the presenter; UserInfoRequestFactory maps 0 to a fresh UserInfoModel
     * on every call.
     */
    private static final int REQUEST_TYPE_USERINFO = 0;
    /**
     * Inflated once and kept across onCreateView calls, so the view fields below stay bound to
     * this same tree while the fragment lives.
     */
    private ViewGroup rootView;

    /**
     * Panel holding the refresh button and network-settings link; it is the retry state, shown by
     * showContent and hidden on a logged-out or successful load.
     */
    private RelativeLayout contentView;
    private LoadingView loadingView;

    private NetworkImageView avatarView;
    private TextView nicknameView;
    private TextView moneyView;
    private View locationAndGradeView;
    private TextView locationView;
    private TextView gradeView;

    private TextView bbsTagView;
    private TextView bbsCountView;

    private TextView collectTagView;
    private TextView collectCountView;

    private TextView groupTagView;
    private TextView groupCountView;

    private TextView settingsTagView;

    /**
     * Recreated on every onCreateView with this fragment as callback; onResume runs after
     * onCreateView in the fragment lifecycle, so the presenter and views exist before loadUserInfo
     * uses them.
     */
    private UserInfoRequestFactory presenter;

    /**
     * Kept for onError, which needs an inflater to build the toast's custom view.
     */
    private LayoutInflater inflater;

    /**
     * Last valid response; null means logged out or nothing loaded yet. onSuccess and onError
     * check it to decide whether the retry panel is shown, so a valid profile stays on screen
     * after a later failed refresh.
     */
    private MyUserInfoEntity userInfo;


    @Override
    public void onTabSelected(final int position) {
    }

    /**
     * Reloads on every return to the fragment, so counts changed in the activities opened from
     * onClick show up when the user comes back; on first display this adds a second request after
     * the one from onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }

    /**
     * Package-private so RetryClickListener can call it. The params map is sent empty.
     */
    final void loadUserInfo() {
        if (SessionManager.getDefaultInstance().isLoggedIn()) {
            HashMap<String, String> params = new HashMap<String, String>();
            presenter.request(REQUEST_TYPE_USERINFO, params);
        } else {
            userInfo = null;
            bindUserInfo();
            hideLoading();
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Accepts only a MyUserInfoEntity whose getData() is non-null; any other payload, or null,
     * leaves userInfo unchanged and requestType is ignored. For example a first response with null
     * data keeps userInfo null, so showContent puts up the retry panel.
     */
    @Override
    public void onSuccess(final int requestType, final Object data) {
        if (data != null) {
            if (data instanceof MyUserInfoEntity
                    && ((MyUserInfoEntity) data).getData() != null) {
                userInfo = (MyUserInfoEntity) data;
                bindUserInfo();
                hideLoading();
                contentView.setVisibility(View.GONE);
            }
        }
        if (userInfo == null) {
            showContent();
        }
    }

    /**
     * Toasts error.toString() with the error icon when an error object is given. The retry panel
     * is shown only when no profile has loaded yet, so after one success a failed refresh keeps
     * the old values visible.
     */
    @Override
    public void onError(final int requestType, final Object error) {
        if (error != null) {
            ToastManager tm = ToastManager.getInstance(getActivity());
            tm.setIconAndText(inflater, R.drawable.prompt_error, error.toString());
            tm.show();
        }
        if (userInfo == null) {
            showContent();
        }
    }

    /**
     * Either resets every row to the logged-out placeholder (prompt text, empty labels, "0"
     * counts, empty avatar URL, location/grade row hidden) or copies the profile in. Null fields
     * become "" for labels and "0" for counts, so no row prints "null"; e.g. a null favourites
     * count shows 0 while 12 shows "12".
     */
    private void bindUserInfo() {
        if (userInfo == null || userInfo.getData() == null) {
            nicknameView.setText("请登录");
            nicknameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            locationView.setText("");
            gradeView.setText("");
            bbsCountView.setText("0");
            collectCountView.setText("0");
            groupCountView.setText("0");
            ImageManager.getInstance().displayAvatar(avatarView, "");
            locationAndGradeView.setVisibility(View.GONE);
            return;
        }
        locationAndGradeView.setVisibility(View.VISIBLE);
        Data userData = userInfo.getData();
        if (userData != null) {
            ImageManager.getInstance().displayAvatar(avatarView, userData.getAvatarImageUrl());
            final String name = HtmlUtil.formatText(userData.getNickname());

            nicknameView.setText(name);
            // getIsVerified returns a Boolean, so the null check avoids unboxing null; only true
            // adds the badge to the right of the nickname, and the else branch clears a badge left
            // by an earlier bind.
            if (userData.getIsVerified() != null && userData.getIsVerified()) {
                nicknameView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                        .getDrawable(R.drawable.vip_big), null);
            } else {
                nicknameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            locationView.setText(userData.getLocationLabel() == null ? "" : userData
                    .getLocationLabel());
            gradeView.setText(userData.getGradeLabel() == null ? "" : userData.getGradeLabel());
            bbsCountView
                    .setText(userData.getMyDiscussionCount() == null ? "0" : "" + userData.getMyDiscussionCount());
            collectCountView.setText(userData.getMyFavCount() == null ? "0" : "" + userData.getMyFavCount());
            groupCountView.setText(userData.getMy_group_count() == null ? "0" : "" + userData.getMy_group_count());

            // Pushes the unread notice count to the host's tab indicator; the cast requires the
            // fragment to be hosted by MainActivity, and the getActivity check skips this while
            // detached.
            if (getActivity() != null) {//我的tab显示未读消息个数
                if (((MainActivity) getActivity()).tabIndicator != null && userData != null) {
                    ((MainActivity) getActivity()).tabIndicator.setSysMsgCount(userData
                            .getUnread_notice_count());
                }
            }
        } else {
            getTag();
        }
    }

    /**
     * Retry state: panel visible, spinner hidden and stopped.
     */
    private void showContent() {
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
    }

    /**
     * Stops the spinner without touching the retry panel; each caller sets the panel itself.
     */
    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
    }

    /**
     * Spinner on, retry panel off; RetryClickListener calls this before reloading so the panel
     * does not stay up during the request.
     */
    final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
        contentView.setVisibility(View.GONE);
    }

    /**
     * The first call inflates the layout, wires every row and starts the initial load. Later calls
     * reuse rootView and only detach it from its old parent, since a view that already has a
     * parent cannot be added to a new container.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        this.inflater = inflater;
        presenter = new UserInfoRequestFactory(this);

        if (rootView == null) {
            // Inflated without a parent; the container attaches the returned view.
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_userinfo, null);

            //titlebar
            View titlebar = rootView.findViewById(R.id.layout_userinfo_titlebar);
            titlebar.findViewById(R.id.imgview_titlebar_back).setVisibility(View.GONE);
            titlebar.findViewById(R.id.textview_titlebar_more).setVisibility(View.GONE);
            ((TextView) titlebar.findViewById(R.id.textview_titlebar_title)).setText("我");

            //loading view
            loadingView = (LoadingView) rootView.findViewById(R.id.loadingview_fragment_userinfo);

            //content view
            contentView = (RelativeLayout) rootView
                    .findViewById(R.id.relativelayout_fragment_userinfo);
            // The retry panel is itself a click target routed to onClick, while its refresh button
            // and settings link get their own listeners.
            if (contentView != null) {
                contentView.setOnClickListener(this);
                {
                    TextView textView = (TextView) contentView
                            .findViewById(R.id.empty_view_divider_id);

                    Button button = (Button) contentView.findViewById(R.id.empty_view_refresh_id);
                    // The divider TextView is handed over so the retry listener can rewrite its
                    // text with the current empty-view reason.
                    button.setOnClickListener(new RetryClickListener(this, textView));

                    TextView view = (TextView) contentView
                            .findViewById(R.id.empty_view_setting_network_id);
                    view.setOnClickListener(new SettingsClickListener(this));
                }

            }

            // Header row; when logged in, a click opens UserDetailInfoActivity.
            View baseLayout = rootView.findViewById(R.id.layout_userinfo_base);
            baseLayout.setOnClickListener(this);
            avatarView = (NetworkImageView) baseLayout
                    .findViewById(R.id.imgview_userinfo_headphoto);
            nicknameView = (TextView) baseLayout.findViewById(R.id.textview_userinfo_nickname);
            moneyView = (TextView) baseLayout.findViewById(R.id.textview_userinfo_money);

            {
                locationView = (TextView) baseLayout.findViewById(R.id.textview_userinfo_location);
                gradeView = (TextView) baseLayout.findViewById(R.id.textview_userinfo_grade);
                locationAndGradeView = baseLayout.findViewById(R.id.location_and_grade);
            }

            // Each list row reuses the same item layout, so tag, value and icon are looked up by
            // the same ids inside each row's own view.
            View myBbsBbsLayout = rootView.findViewById(R.id.layout_userinfo_mybbs);
            myBbsBbsLayout.setOnClickListener(this);
            {
                bbsTagView = (TextView) myBbsBbsLayout.findViewById(R.id.textview_userinfo_tag);
                bbsCountView = (TextView) myBbsBbsLayout.findViewById(R.id.textview_userinfo_value);

                View imageView = myBbsBbsLayout
                        .findViewById(R.id.imgview_userinfo_icon);
                imageView.setBackgroundResource(R.drawable.my_bbs);
            }

            View myGroupLayout = rootView.findViewById(R.id.layout_userinfo_mygroup);
            myGroupLayout.setOnClickListener(this);
            {
                groupTagView = (TextView) myGroupLayout.findViewById(R.id.textview_userinfo_tag);
                groupCountView = (TextView) myGroupLayout
                        .findViewById(R.id.textview_userinfo_value);

                View imageView = myGroupLayout
                        .findViewById(R.id.imgview_userinfo_icon);
                imageView.setBackgroundResource(R.drawable.my_circle);

            }

            View myCollectLayout = rootView.findViewById(R.id.layout_userinfo_mycollect);
            myCollectLayout.setOnClickListener(this);
            {
                // The collect row and the settings row both hide their bottom line.
                myCollectLayout.findViewById(R.id.imgview_userinfo_base_lastline).setVisibility(
                        View.GONE);

                collectTagView = (TextView) myCollectLayout.findViewById(R.id.textview_userinfo_tag);
                collectCountView = (TextView) myCollectLayout
                        .findViewById(R.id.textview_userinfo_value);

                View imageView = myCollectLayout
                        .findViewById(R.id.imgview_userinfo_icon);
                imageView.setBackgroundResource(R.drawable.my_collection);
            }

            View settingsLayout = rootView.findViewById(R.id.layout_userinfo_settings);
            settingsLayout.setOnClickListener(this);
            {
                settingsTagView = (TextView) settingsLayout.findViewById(R.id.textview_userinfo_tag);

                View imageView = settingsLayout
                        .findViewById(R.id.imgview_userinfo_icon);
                imageView.setBackgroundResource(R.drawable.my_settings);
                // Settings has no count, so its value field is hidden.
                settingsLayout.findViewById(R.id.textview_userinfo_value).setVisibility(View.GONE);
                settingsLayout.findViewById(R.id.imgview_userinfo_base_lastline).setVisibility(
                        View.GONE);
            }

            bbsTagView.setText("我的帖子");
            groupTagView.setText("我的圈子");
            collectTagView.setText("我的收藏");
            settingsTagView.setText("设置");

            // Spinner first; loadUserInfo hides it on a logged-out or successful outcome.
            showLoading();
            loadUserInfo();

        } else {
            FrameLayout group = (FrameLayout) rootView.getParent();
            if (group != null) {
                group.removeView(rootView);
            }
        }

        return rootView;
    }

    /**
     * Without a session, every click except the settings row goes to LoginActivity, header and
     * retry panel included. With a session, each row opens its activity and then logs a stat
     * event; the retry panel falls into default and does nothing.
     */
    @Override
    public void onClick(final View v) {
        if (!SessionManager.getDefaultInstance().isLoggedIn()
                && v.getId() != R.id.layout_userinfo_settings) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            switch (v.getId()) {
                case R.id.layout_userinfo_base:
                    startActivity(new Intent(getActivity(), UserDetailInfoActivity.class));
                    StatHelper.sendEvent("my_center_modify_v1");
                    break;
                case R.id.layout_userinfo_mybbs:
                    startActivity(new Intent(getActivity(), MyBBsActivity.class));
                    StatHelper.sendEvent("my_center_topic_v1");
                    break;
                case R.id.layout_userinfo_mygroup:
                    Intent intent = new Intent(getActivity(), UserGroupActivity.class);
                    // UserGroupActivity gets the session's uid under the "user_id" extra; the
                    // other activities get no extras.
                    intent.putExtra("user_id", SessionManager.getDefaultInstance().getUid());
                    startActivity(intent);
                    StatHelper.sendEvent("my_center_group_v1");

                    break;
                case R.id.layout_userinfo_mycollect:
                    startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                    StatHelper.sendEvent("my_center_fav_v1");
                    break;
                case R.id.layout_userinfo_settings:
                    startActivity(new Intent(getActivity(), SettingsActivity.class));
                    StatHelper.sendEvent("my_center_setting_v1");
                    break;
                default:
                    break;
            }
        }
    }

}
