/*
 * Onboarding screen where the user picks a location and a stage or grade before entering the main
 * screen. Each picker is started for a result, and onActivityResult stores the returned ids and
 * labels. Once both pickers have returned, it enables the submit view. Submitting while logged in
 * sends the four ids through UserInfoRequestFactory, passing this activity, which implements
 * Callback. onSuccess then moves to MainActivity, while onError only shows a toast. Submitting
 * while logged out goes straight to MainActivity.
 */
package com.baidu.education.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.base.BaseFragmentActivity;
import com.baidu.education.main.MainActivity;
import com.baidu.education.user.my.SelectLocationActivity;
import com.baidu.education.user.my.SelectStageActivity;
import com.baidu.education.user.my.data.userinfo.updateinfo.SaveMyInfoEntity;
import com.baidu.education.user.my.manager.UserInfoRequestFactory;
import com.baidu.education.widget.dialog.ToastManager;

import java.util.HashMap;

import org.apache.http.util.TextUtils;

public class CompleteInfoActivity extends BaseFragmentActivity implements Callback {
    /**
     * gradeSelected and locationSelected are both needed before the submit view is enabled in
     * onActivityResult.
     */
    private boolean gradeSelected = false;
    private TextView gradeResult;
    private boolean locationSelected = false;
    private TextView locationResult;
    /**
     * The four ids start empty and are sent as-is in the save request, and each is replaced only
     * when its picker returns a result.
     */
    private String provinceId = "";
    private String cityId = "";
    private String stageId = "";
    private String gradeId = "";
    /**
     * Found in initViews. Its clickable state and background change in onActivityResult.
     */
    private View submitButton;

    /**
     * The broadcast uses the action that GuideActivity's receiver is registered for. It is sent
     * before MainActivity starts and before this screen finishes.
     */
    private void navigateToMain() {
        sendBroadcast(new Intent("com.baidu.education.guide.GuideActivity"));
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected final void initViews() {
        submitButton = findViewById(R.id.submit_info);
        locationResult = (TextView) findViewById(R.id.location_result);
        gradeResult = (TextView) findViewById(R.id.grade_result);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_aboutus_titlebar);
        linearLayout.findViewById(R.id.textview_titlebar_more).setVisibility(View.GONE);
        linearLayout.findViewById(R.id.imgview_titlebar_back).setVisibility(View.GONE);
        ((TextView) linearLayout.findViewById(R.id.textview_titlebar_title)).setText("完善信息");
    }

    @Override
    public final void onSuccess(int i, Object obj) {
        if (obj != null && (obj instanceof SaveMyInfoEntity) && ((SaveMyInfoEntity) obj).getStatus() != null) {
            ToastManager toast = ToastManager.getInstance(this);
            LayoutInflater layoutInflater = getLayoutInflater();
            int iconId = R.drawable.prompt_correct;
            String msg = ((SaveMyInfoEntity) obj).getStatus().getMsg() != null ? ((SaveMyInfoEntity) obj).getStatus().getMsg() : getResources().getString(R.string.userdetail_saveOk);
            toast.setIconAndText(layoutInflater, iconId, msg);
            toast.show();
            navigateToMain();
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_completeinfo;
    }

    @Override
    public final void onError(int i, Object obj) {
        if (obj != null) {
            ToastManager toast = ToastManager.getInstance(this);
            toast.setIconAndText(getLayoutInflater(), R.drawable.prompt_error, obj.toString());
            toast.show();
        }
    }

    /**
     * Request code 0 is the location picker and 1 is the stage picker; onActivityResult relies on
     * these numbers to tell the replies apart. Both pickers receive fromType
     * "CompleteInfoActivity".
     */
    public void layoutOnClick(View view) {
        switch (view.getId()) {
            case R.id.select_location:
                Intent intent = new Intent(this, SelectLocationActivity.class);
                intent.putExtra("fromType", "CompleteInfoActivity");
                startActivityForResult(intent, 0);
                return;
            case R.id.select_grade:
                Intent stageIntent = new Intent(this, SelectStageActivity.class);
                stageIntent.putExtra("fromType", "CompleteInfoActivity");
                startActivityForResult(stageIntent, 1);
                return;
            case R.id.submit_info:
                // When logged in, the save request carries whatever ids have been chosen,
                // including empty strings for a picker that never returned. Navigation then waits
                // for onSuccess.
                SessionManager.getDefaultInstance();
                if (SessionManager.isLoggedIn()) {
                    UserInfoRequestFactory requestFactory = new UserInfoRequestFactory(this);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("city_id", cityId);
                    map.put("prov_id", provinceId);
                    map.put("stage_id", stageId);
                    map.put("grade_id", gradeId);
                    requestFactory.request(1, map);
                    return;
                }
                // A logged-out user skips saving entirely and goes straight to the main screen.
                navigateToMain();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 0:
                String locationText = "";
                if (intent != null) {
                    try {
                        // Builds the label as "province location". For example, province_name
                        // "Hubei" and location_name "Wuhan" give "Hubei Wuhan".
                        locationText = intent.getStringExtra("province_name") + " ";
                        locationText = locationText + intent.getStringExtra("location_name");
                    } catch (Throwable th) {
                    }
                }
                // A null intent leaves the label empty, which returns here before the ids are
                // read, so the earlier values are kept.
                if (locationText == null || locationText.length() == 0) {
                    return;
                }
                provinceId = intent.getStringExtra("province_id");
                cityId = intent.getStringExtra("location_id");
                locationResult.setText(locationText);
                locationSelected = true;
                break;
            case 1:
                String gradeText = "";
                if (intent != null) {
                    try {
                        // A missing or empty grade_name is left off, so a stage-only choice such
                        // as "Senior" shows as "Senior " with a trailing space.
                        gradeText = intent.getStringExtra("stage_name") + " ";
                        String gradeName = intent.getStringExtra("grade_name");
                        if (!TextUtils.isEmpty(gradeName)) {
                            gradeText = gradeText + gradeName;
                        }
                    } catch (Throwable th2) {
                    }
                }
                if (gradeText == null || gradeText.length() == 0) {
                    return;
                }
                stageId = intent.getStringExtra("stage_id");
                gradeId = intent.getStringExtra("grade_id");
                gradeResult.setText(gradeText);
                gradeSelected = true;
                break;
            default:
                break;
        }
        // Both flags must be true: after the second of the two pickers returns, the submit view
        // becomes clickable and gets the green background.
        if (gradeSelected && locationSelected) {
            submitButton.setClickable(true);
            submitButton.setBackgroundResource(R.drawable.btn_green);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
