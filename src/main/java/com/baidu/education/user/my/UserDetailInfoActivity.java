/*
 * Profile screen. It loads the user's data, shows avatar, nickname, region and grade, and opens an
 * editor screen for each of these rows. initViews wires every row and ends by calling
 * loadUserInfo, which sends request type 0 with the session uid while a loading view is shown.
 * onSuccess fills the rows, then asks SessionManager to fetch account info into a
 * UserInfoCallBack. Each editor is started with its own request code (1001–1004), and
 * onActivityResult updates the matching row from the returned extras. A picked avatar goes to
 * PortraitUploadTask, which can use the scaling and compression helpers.
 */
package com.baidu.education.user.my;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.chunmiao.R;
import com.baidu.commonproject.util.HtmlUtil;
import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.base.ImageManager;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.commonproject.common.sapi.v6.activity.ImagePickerActivity;
import com.baidu.education.base.SlidingBackAcitivity;
import com.baidu.education.cache.StatHelper;
import com.baidu.education.user.my.manager.UserInfoRequestFactory;
import com.baidu.education.user.my.data.userinfo.getinfo.MyUserInfoEntity;
import com.baidu.education.widget.LoadingView;
import com.baidu.education.widget.dialog.ToastManager;
import com.baidu.sapi2.shell.callback.SapiCallBack;
import com.baidu.sapi2.shell.response.SapiResponse;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * 个人资料页面
 */
public class UserDetailInfoActivity extends SlidingBackAcitivity implements View.OnClickListener, Callback {
    /**
     * 头像imageview
     */
    NetworkImageView avatarView;
    /**
     * 昵称视图
     */
    private TextView nicknameView;
    /**
     * 所在地区视图
     */
    private TextView locationView;
    /**
     * 年级视图
     */
    private TextView stageView;
    /**
     * 手机号视图
     */
    TextView phoneView;

    /**
     * 邮箱视图
     */
    TextView emailView;

    /**
     * 请求加载工厂
     */
    private UserInfoRequestFactory updater;
    /**
     * 进度
     */
    ProgressDialog progressDialog;

    /**
     * 将头像缩放为160x160，原图被替换时回收原图
     *
     * @param activity
     * @param bitmap
     */
    static Bitmap scaleAvatar(UserDetailInfoActivity activity, Bitmap bitmap) {
        // createScaledBitmap can return the very same object when no scaling is needed, so the
        // source is recycled only when a new bitmap was made.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 160, 160, true);
        if (scaled != bitmap) {
            // After this call, the caller owns only the returned bitmap and must not touch the one
            // it passed in.
            recycleBitmap(bitmap);
        }
        return scaled;
    }

    /**
     * 回收内存
     *
     * @param bitmap
     */
    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 压缩为JPEG，逐步降低质量直到不超过0.1MB，之后回收原图
     *
     * @param activity
     * @param bitmap
     */
    static byte[] compressBitmap(UserDetailInfoActivity activity, Bitmap bitmap) {
        int quality = 100;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The first attempt is at full quality; the loop below is entered only if the result is
        // over 104857 bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        while (stream.toByteArray().length > 104857 && quality > 0) {
            // Integer halving gives qualities of 100, 50, 25, 12, 6, 3, 1 and then 0. After the
            // attempt at 0 the loop stops, even if the result is still over the limit.
            quality /= 2;
            // The stream is reset so that each attempt replaces the previous bytes instead of
            // adding to them.
            stream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
        // The input bitmap is recycled here, so callers must not use it after this call.
        recycleBitmap(bitmap);
        return stream.toByteArray();
    }

    /**
     * 加载加载指示器
     */
    private LoadingView loadingView;
    /**
     * 内容view
     */
    private RelativeLayout contentLayout;

    /**
     * 加载用户信息
     */
    final void loadUserInfo() {
        // loadUserInfo and showLoadError switch between the loading view and contentLayout.
        // contentLayout holds the refresh button and the network-settings link.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
        contentLayout.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<String, String>();
        // The uid comes from the current session, so loading is for the signed-in user.
        params.put("user_id", SessionManager.getDefaultInstance().getUid());
        // 0: 加载用户信息
        updater.request(0, params);
    }

    /**
     * 显示加载出错
     */
    private void showLoadError() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
    }

    /**
     * 关闭进度框
     *
     * @param activity
     */
    static void dismissProgressDialog(UserDetailInfoActivity activity) {
        // Nothing is dismissed if the dialog was never created or the activity is already
        // finishing.
        if (activity.progressDialog != null && !activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
    }

    /**
     * 下载头像URL
     */
    String avatarUrl;

    /**
     * 加载头像
     */
    final void loadAvatar() {
        // An empty or null URL leaves whatever the avatar view already shows.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageManager.getInstance().displayAvatar(avatarView, avatarUrl);
        }
    }

    @Override
    public final void initViews() {
        super.initViews();
        updater = new UserInfoRequestFactory(this);

        View rv = findViewById(R.id.layout_userdetail_titlebar);
        rv.findViewById(R.id.imgview_titlebar_back).setOnClickListener(this);
        rv.findViewById(R.id.textview_titlebar_more).setVisibility(View.GONE);
        ((TextView) rv.findViewById(R.id.textview_titlebar_title)).setText("我的资料");

        loadingView = (LoadingView) findViewById(R.id.loadingview_userdetail);
        contentLayout = (RelativeLayout) findViewById(R.id.relativelayout_userdetail);
        // The refresh button and the settings link are wired only when the error layout exists in
        // this layout.
        if (contentLayout != null) {
            TextView divider = (TextView) contentLayout.findViewById(R.id.empty_view_divider_id);
            Button refresh = (Button) contentLayout.findViewById(R.id.empty_view_refresh_id);
            refresh.setOnClickListener(new DetailFieldClickListener(this, divider));
            TextView empty_view_setting_network_id = (TextView) contentLayout
                    .findViewById(R.id.empty_view_setting_network_id);
            empty_view_setting_network_id.setOnClickListener(new OpenSettingsClickListener(this));
        }

        View head_photo = findViewById(R.id.layout_userdetail_headphoto);
        ((TextView) head_photo.findViewById(R.id.textview_userinfo_tag)).setText("头像");
        head_photo.findViewById(R.id.imgview_userinfo_photo).setVisibility(View.VISIBLE);
        head_photo.findViewById(R.id.textview_userinfo_value).setVisibility(View.GONE);
        head_photo.setOnClickListener(this);
        avatarView = (NetworkImageView) head_photo.findViewById(R.id.imgview_userinfo_photo);

        View name = findViewById(R.id.layout_userdetail_name);
        ((TextView) name.findViewById(R.id.textview_userinfo_tag)).setText("昵称");
        name.setOnClickListener(this);
        nicknameView = (TextView) name.findViewById(R.id.textview_userinfo_value);

        View location = findViewById(R.id.layout_userdetail_location);
        ((TextView) location.findViewById(R.id.textview_userinfo_tag)).setText("地区");
        location.setOnClickListener(this);
        locationView = (TextView) location.findViewById(R.id.textview_userinfo_value);

        View notice = findViewById(R.id.layout_userdetail_stage);
        ((TextView) notice.findViewById(R.id.textview_userinfo_tag)).setText("年级");
        notice.setOnClickListener(this);
        stageView = (TextView) notice.findViewById(R.id.textview_userinfo_value);

        View phone = findViewById(R.id.layout_userdetail_phone);
        ((TextView) phone.findViewById(R.id.textview_userinfo_tag)).setText("手机号");
        phone.setOnClickListener(this);
        phoneView = (TextView) phone.findViewById(R.id.textview_userinfo_value);
        phoneView.setText("暂无");
        // Phone and email start as "暂无", and their arrows are hidden. onClick has no case for
        // them, so tapping these rows does nothing.
        phone.findViewById(R.id.imgview_userinfo_more).setVisibility(View.INVISIBLE);

        View email = findViewById(R.id.layout_userdetail_email);
        ((TextView) email.findViewById(R.id.textview_userinfo_tag)).setText("邮箱");
        emailView = (TextView) email.findViewById(R.id.textview_userinfo_value);
        emailView.setText("暂无");
        email.setOnClickListener(this);
        email.findViewById(R.id.imgview_userinfo_more).setVisibility(View.INVISIBLE);

        // The load is started last, because onSuccess writes into the views assigned above.
        loadUserInfo();
    }

    @Override
    public final void onSuccess(int requestType, Object object) {
        // Anything other than a MyUserInfoEntity with data counts as a load failure.
        if (object != null && object instanceof MyUserInfoEntity && ((MyUserInfoEntity) object).getData() != null) {
            MyUserInfoEntity userInfo = (MyUserInfoEntity) object;
            if (userInfo != null && userInfo.getData() != null) {
                avatarUrl = userInfo.getData().getAvatarImageUrl();
                loadAvatar();
                nicknameView.setText(HtmlUtil.formatText(userInfo.getData().getNickname()));
                locationView.setText(userInfo.getData().getLocationLabel());
                stageView.setText(userInfo.getData().getGradeLabel());
                // After the profile rows are filled, account info is fetched from the session
                // separately and delivered to UserInfoCallBack.
                SessionManager.getDefaultInstance().fetchUserInfo(new UserInfoCallBack(this));
            }
            // Only the loader is hidden here; contentLayout stays hidden after a successful load.
            loadingView.setVisibility(View.GONE);
            loadingView.hide();
        } else {
            showLoadError();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_userdetail;
    }

    @Override
    public final void onError(int requestType, Object object) {
        if (object != null) {
            ToastManager t = ToastManager.getInstance(UserDetailInfoActivity.this);
            t.setIconAndText(getLayoutInflater(), R.drawable.prompt_error, object.toString());
            t.show();
        }
        // The error layout is always shown after a failure; a toast is added only when an error
        // object was passed.
        showLoadError();
    }

    /**
     * 网络上传图片回调
     */
    SapiCallBack<SapiResponse> sapiCallback = new PortraitUploadCallBack(UserDetailInfoActivity.this);

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 comes from ImagePickerActivity; the upload runs only when the returned intent has
        // extras, and the task receives the whole intent.
        if (requestCode == 1001 && data != null && resultCode == RESULT_OK) {
            if (data.getExtras() != null) {
                new PortraitUploadTask(this, data).execute();
            }
        } else if (requestCode == 1002 && data != null && resultCode == RESULT_OK) {
            try {
                String nickname = data.getStringExtra("nickname");
                // An empty or missing nickname keeps the current text.
                if (nickname != null && nickname.length() > 0) {
                    nicknameView.setText(nickname);

                }

            } catch (Throwable e) {}
        } else if (requestCode == 1003 && data != null && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    // Only the region name is shown. The province name and ids in the same result
                    // are not used here, and a missing extra clears the text.
                    String provinceName = data.getStringExtra("location_name");
                    locationView.setText(provinceName);
                } catch (Throwable e) {}
            }
        } else if (requestCode == 1004 && data != null && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    String gradeName = data.getStringExtra("grade_name");
                    // The grade name wins; for example, an empty "grade_name" with "stage_name"
                    // set shows the stage name instead.
                    if (!TextUtils.isEmpty(gradeName)) {
                        stageView.setText(gradeName);
                    } else {
                        String stageName = data.getStringExtra("stage_name");
                        stageView.setText(stageName);
                    }
                } catch (Throwable e) {}
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.layout_userdetail_headphoto:
            // Request codes 1001–1004 pair each editor screen with its branch in onActivityResult;
            // each tap also sends a stat event.
            startActivityForResult(new Intent(UserDetailInfoActivity.this, ImagePickerActivity.class), 1001);
            StatHelper.sendEvent("my_center_avatar_v1");
            break;
        case R.id.layout_userdetail_name:
            Intent modifyName = new Intent(UserDetailInfoActivity.this, EditUserNameActivity.class);
            // The current displayed nickname is passed as "username", which EditUserNameActivity
            // uses to prefill its field.
            modifyName.putExtra("username", nicknameView.getText().toString());
            startActivityForResult(modifyName, 1002);
            StatHelper.sendEvent("my_center_nickname_v1");
            break;
        case R.id.layout_userdetail_location:
            startActivityForResult(new Intent(UserDetailInfoActivity.this, SelectLocationActivity.class), 1003);
            StatHelper.sendEvent("my_center_region_v1");
            break;
        case R.id.layout_userdetail_stage:
            startActivityForResult(new Intent(UserDetailInfoActivity.this, SelectStageActivity.class), 1004);
            StatHelper.sendEvent("my_center_grade_v1");
            break;
        case R.id.imgview_titlebar_back:
            finish();
            break;
        default:
            break;
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
