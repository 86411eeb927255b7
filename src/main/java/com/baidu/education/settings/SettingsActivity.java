/*
 * Shows the settings screen, with rows for feedback, the app version and the about page, and a
 * button that logs in or out. initViews fills the rows and registers this activity as their click
 * listener. onClick routes each tap by view id. onResume relabels the button from the current
 * session, so it stays correct after returning from the login screen. The feedback row needs the
 * base data loaded in initViews.
 */
package com.baidu.education.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.util.DeviceInfo;
import com.baidu.commonproject.util.PreferenceStore;
import com.baidu.commonproject.base.BaseException;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.cache.StatHelper;
import com.baidu.education.base.SlidingBackAcitivity;
import com.baidu.education.circle.bbs.CircleDetailActivity;
import com.baidu.education.common.basedata.CommonBaseDataManager;
import com.baidu.education.common.basedata.data.CommonBaseDataEntity;
import com.baidu.education.guide.LoginActivity;
import com.baidu.education.widget.dialog.ToastManager;

public class SettingsActivity extends SlidingBackAcitivity implements
        View.OnClickListener {

    /**
     * Stays null if loading failed; onClick checks it before reading the feedback group id.
     */
    private CommonBaseDataEntity baseData;

    @Override
    public final void initViews() {

        try {
            baseData = CommonBaseDataManager.getInstance().getData();
        } catch (BaseException e) {
            // baseData is still null after a failed first load, so this closes the screen;
            // finish() only schedules closing, so the rest of initViews still runs.
            if (baseData == null || baseData.getData() == null){
                finish();
            }
        }

        View view = findViewById(R.id.layout_settings_titlebar);
        view.findViewById(R.id.imgview_titlebar_back).setOnClickListener(this);
        view.findViewById(R.id.textview_titlebar_more).setVisibility(View.GONE);
        TextView textView = (TextView) view
                .findViewById(R.id.textview_titlebar_title);
        textView.setText("设置");

        Button button = (Button) findViewById(R.id.btn_settings_exit);
        button.setOnClickListener(this);
        String buttonText = "登录";

        // The returned instance is ignored; isLoggedIn is called statically.
        SessionManager.getDefaultInstance();

        // The label defaults to the login text and switches to the logout text when a session
        // exists.
        if (SessionManager.isLoggedIn()) {
            buttonText = "退出登录";
        }

        button.setText(buttonText);
        view = findViewById(R.id.layout_settings_suggestion);
        view.setOnClickListener(this);
        textView = (TextView) view.findViewById(R.id.textview_userinfo_tag);
        textView.setText("意见反馈");
        view.findViewById(R.id.textview_userinfo_value).setVisibility(View.GONE);

        view = findViewById(R.id.layout_settings_update);
        view.setOnClickListener(this);
        textView = (TextView) view.findViewById(R.id.textview_userinfo_tag);
        textView.setText("当前版本");
        textView = (TextView) view.findViewById(R.id.textview_userinfo_value);
        textView.setBackgroundResource(android.R.color.transparent);
        textView.setText(DeviceInfo.getVersionName(this));
        // INVISIBLE hides the arrow but keeps its space in the layout, unlike GONE.
        view.findViewById(R.id.imgview_userinfo_more).setVisibility(View.INVISIBLE);

        view = findViewById(R.id.layout_settings_aboutus);
        view.setOnClickListener(this);
        textView = (TextView) view.findViewById(R.id.textview_userinfo_tag);
        textView.setText("关于我们");
        view.findViewById(R.id.textview_userinfo_value).setVisibility(View.GONE);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgview_titlebar_back:
                finish();
                break;
            case R.id.layout_settings_aboutus:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;

            case R.id.layout_settings_suggestion:
                SessionManager.getDefaultInstance();
                // Feedback needs a session: without one the login screen opens, the event is
                // recorded, and the feedback circle is not opened.
                if (!SessionManager.isLoggedIn()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    StatHelper.sendEvent("my_center_login_v1");
                    return;
                }
                // If the base data or its feedback group id is missing, the tap does nothing.
                if (baseData != null && baseData.getData()!= null && baseData.getData().getFeedback_group_id() != null) {
                    String circleId = baseData.getData().getFeedback_group_id();
                    Intent intent = new Intent(this, CircleDetailActivity.class);
                    intent.putExtra("circle_id", circleId);
                    this.startActivity(intent);
                }
                break;

            case R.id.btn_settings_exit:

                SessionManager.getDefaultInstance();

                // Logging out sets first_boot_ to true and relabels the button at once, without
                // waiting for onResume.
                if (SessionManager.isLoggedIn()) {
                    PreferenceStore.getInstance(getApplicationContext())
                            .putBoolean("first_boot_", true);
                    SessionManager sessionManager = SessionManager.getDefaultInstance();
                    sessionManager.logout2();
                    ((Button) v).setText("登录");
                    StatHelper.sendEvent("my_center_logout_v1");
                    ToastManager toast = ToastManager
                            .getInstance(SettingsActivity.this);
                    toast.setIconAndText(getLayoutInflater(),
                            R.drawable.prompt_warn, "退出当前账号成功");
                    toast.show();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    StatHelper.sendEvent("my_center_login_v1");
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SessionManager.getDefaultInstance();

        // Sets first_boot_ here too, so the flag is true after any resume with an active session.
        if (SessionManager.isLoggedIn()) {
            PreferenceStore.getInstance(getApplicationContext())
                    .putBoolean("first_boot_", true);
            ((Button) findViewById(R.id.btn_settings_exit)).setText("退出登录");
        } else {
            ((Button) findViewById(R.id.btn_settings_exit)).setText("登录");
        }
    }
}
