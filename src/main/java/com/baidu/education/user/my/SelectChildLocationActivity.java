/*
 * Shows the sub-regions of one province from the cached base data and returns the chosen region to
 * the caller. initViews reads the base data, picks the province at the "province_position" extra
 * (default 0), and hands it to ChildLocationAdapter. ChildLocationItemClickListener handles taps.
 * saveLocation sends request type 1 with the city and province ids. Both onSuccess (after a toast)
 * and onError call returnResult. returnResult sends back whatever the package-visible name and id
 * fields hold at that moment.
 */
package com.baidu.education.user.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.base.BaseException;
import com.baidu.education.base.SlidingBackAcitivity;
import com.baidu.education.common.basedata.CommonBaseDataManager;
import com.baidu.education.common.basedata.data.CommonBaseDataEntity;
import com.baidu.education.common.basedata.data.Location;
import com.baidu.education.user.my.manager.UserInfoRequestFactory;
import com.baidu.education.user.my.data.userinfo.updateinfo.SaveMyInfoEntity;
import com.baidu.education.widget.dialog.ToastManager;

import java.util.HashMap;

/**
 * 个人信息选择子地区
 */
public class SelectChildLocationActivity extends SlidingBackAcitivity implements View.OnClickListener, Callback {

    /**
     * 地区listview
     */
    private ListView listView;
    /**
     * 地区适配器
     */
    private ChildLocationAdapter adapter;
    /**
     * 基础数据
     */
    CommonBaseDataEntity baseData;

    /**
     * 省位置
     */
    int provincePosition;
    /**
     * 省id
     */
    int provinceId;
    /**
     * 地区id
     */
    int locationId;
    /**
     * 省名
     */
    private String provinceName = "";
    /**
     * 地区名
     */
    String locationName = "";
    /**
     * 传输参数
     */
    String fromType = "";

    /**
     * 保存信息的请求工厂
     */
    private UserInfoRequestFactory updater;

    /**
     * 返回结果
     */
    final void returnResult() {
        // Ids are int fields, so they are turned into strings here; a field never set is returned
        // as "0", and province 11 becomes "11".
        Intent data = new Intent();
        data.putExtra("province_name", provinceName);
        data.putExtra("location_name", locationName);
        data.putExtra("province_id", "" + provinceId);
        data.putExtra("location_id", "" + locationId);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected final void initViews() {
        updater = new UserInfoRequestFactory(this);

        // The title bar is a shared include; its "more" button is hidden, and only its back button
        // gets a listener.
        View rv = findViewById(R.id.layout_selectlocation_titlebar);
        rv.findViewById(R.id.imgview_titlebar_back).setOnClickListener(this);
        rv.findViewById(R.id.textview_titlebar_more).setVisibility(View.GONE);
        ((TextView) rv.findViewById(R.id.textview_titlebar_title)).setText("选择地区");
        try {
            // If reading the base data throws, baseData is still unset and the activity is
            // finished without building the list.
            baseData = CommonBaseDataManager.getInstance().getData();
        } catch (BaseException e) {
            // An exception means the assignment above never ran, so this check always finishes the
            // activity in that case.
            if (baseData == null || baseData.getData() == null) {
                finish();
                return;
            }
        }
        try {
            // When the extra is absent, getStringExtra returns null, which replaces the ""
            // default.
            fromType = getIntent().getStringExtra("fromType");
            // A missing position falls back to 0, the first province in the list.
            provincePosition = getIntent().getIntExtra("province_position", 0);
        } catch (Exception e1) {}
        listView = (ListView) findViewById(R.id.listview_selectlocation);
        adapter = new ChildLocationAdapter(this);
        // The position must be a valid index into the location list; otherwise get throws.
        Location provinceC = baseData.getData().getLocation().get(provincePosition);
        // The province name comes from the base data, not from the caller, and is what
        // returnResult sends back.
        provinceName = provinceC.getProvName();
        adapter.setLocation(provinceC);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ChildLocationItemClickListener(this));
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onSuccess(int requestType, Object object) {
        // Results that are not a SaveMyInfoEntity with a status are ignored, and the screen stays
        // open.
        if (object != null && object instanceof SaveMyInfoEntity && ((SaveMyInfoEntity) object).getStatus() != null) {
            ToastManager t = ToastManager.getInstance(SelectChildLocationActivity.this);
            // When the server gives no message, the local userdetail_saveOk string is shown
            // instead.
            t.setIconAndText(getLayoutInflater(), R.drawable.prompt_correct, ((SaveMyInfoEntity) object).getStatus().getMsg() == null ? getResources().getString(R.string.userdetail_saveOk) : ((SaveMyInfoEntity) object).getStatus().getMsg());
            t.show();

            returnResult();
        }
    }

    /**
     * 保存用户地区
     *
     * @param provinceId
     * @param cityId
     */
    public final void saveLocation(String provinceId, String cityId) {
        UserInfoRequestFactory updater = new UserInfoRequestFactory(this);
        HashMap<String, String> params = new HashMap<String, String>();
        // The argument order is province first and city second, but they map to the "prov_id" and
        // "city_id" keys.
        params.put("city_id", cityId);
        params.put("prov_id", provinceId);
        // 1: 保存用户信息
        updater.request(1, params);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_select_location;
    }

    @Override
    public final void onError(int requestType, Object object) {

        // A failed save still returns the current selection with RESULT_OK and closes, without any
        // toast, so the caller updates its display either way.
        returnResult();
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Only the title-bar back button is handled; any other view id does nothing.
        switch (v.getId()) {
        case R.id.imgview_titlebar_back:
            finish();
            break;
        default:
            break;
        }
    }

}
