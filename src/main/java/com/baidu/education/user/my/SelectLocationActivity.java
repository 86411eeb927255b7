/*
 * Lists provinces from the cached base data, using ProvinceAdapter for the rows and
 * ProvinceItemClickListener for taps. It sends no requests itself, so its Callback methods are
 * empty. Any result from an activity it started is passed straight up to its own caller as
 * RESULT_OK, and this screen then closes.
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

/**
 * 选择地区
 */
public class SelectLocationActivity extends SlidingBackAcitivity implements View.OnClickListener, Callback {

    /**
     * listview
     */
    private ListView listView;
    /**
     * 省份适配器
     */
    private ProvinceAdapter adapter;
    /**
     * 省份数据
     */
    private CommonBaseDataEntity baseData;

    @Override
    protected final void initViews() {
        View rv = findViewById(R.id.layout_selectlocation_titlebar);
        rv.findViewById(R.id.imgview_titlebar_back).setOnClickListener(this);
        rv.findViewById(R.id.textview_titlebar_more).setVisibility(View.GONE);
        ((TextView) rv.findViewById(R.id.textview_titlebar_title)).setText("选择省份");
        try {
            // If reading the base data throws, baseData is still unset and the activity is
            // finished without building the list.
            baseData = CommonBaseDataManager.getInstance().getData();
        } catch (BaseException e) {
            // An exception means baseData was never assigned here, so this check always finishes
            // the activity in that case.
            if (baseData == null || baseData.getData() == null) {
                finish();
                return;
            }
        }
        listView = (ListView) findViewById(R.id.listview_selectlocation);
        adapter = new ProvinceAdapter(this);
        // The adapter is given the whole data object, not only the location list.
        adapter.setData(baseData.getData());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ProvinceItemClickListener(this));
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
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onSuccess(int requestType, Object object) {

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_select_location;
    }

    @Override
    public final void onError(int requestType, Object object) {

    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked: a cancelled child is also forwarded as RESULT_OK,
        // possibly with null data. UserDetailInfoActivity ignores results whose data is null.
        setResult(RESULT_OK, data);
        finish();
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Only the title-bar back button is handled here.
        case R.id.imgview_titlebar_back:
            finish();
            break;
        default:
            break;
        }
    }

}
