/*
 * Shows school stages as expandable groups with their grades as children, all taken from the
 * cached base data. StageAdapter supplies the rows, and three listeners bound to this activity
 * handle child clicks, group expand and group collapse. saveStage sends request type 1 with stage
 * and grade ids. Both onSuccess (after a toast) and onError call returnResult. returnResult
 * returns the four package-visible string fields, which start as "" and keep that value unless
 * something sets them.
 */
package com.baidu.education.user.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.base.BaseException;
import com.baidu.education.base.SlidingBackAcitivity;
import com.baidu.education.common.basedata.CommonBaseDataManager;
import com.baidu.education.common.basedata.data.CommonBaseDataEntity;
import com.baidu.education.user.my.manager.UserInfoRequestFactory;
import com.baidu.education.user.my.data.userinfo.updateinfo.SaveMyInfoEntity;
import com.baidu.education.widget.dialog.ToastManager;

import java.util.HashMap;

/**
 * 个人信息选择年级
 */
public class SelectStageActivity extends SlidingBackAcitivity implements View.OnClickListener, Callback {

    /**
     * 年级listview
     */
    private ExpandableListView stageList;
    /**
     * 年级适配器
     */
    StageAdapter adapter;
    /**
     * 基础数据
     */
    CommonBaseDataEntity baseData;
    /**
     * 传递参数
     */
    String fromType = "";
    /**
     * 大年级名
     */
    String stageName = "";
    /**
     * 具体年级名
     */
    String gradeName = "";
    /**
     * 大年级id
     */
    String stageId = "";
    /**
     * 具体年级id
     */
    String gradeId = "";

    /**
     * 返回结果
     */
    final void returnResult() {
        Intent data = new Intent();
        data.putExtra("stage_name", stageName);
        data.putExtra("grade_name", gradeName);
        // The ids are already strings, so an unset grade is returned as "". UserDetailInfoActivity
        // then falls back to the stage name.
        data.putExtra("stage_id", stageId);
        data.putExtra("grade_id", gradeId);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected final void initViews() {
        super.initViews();
        View rv = findViewById(R.id.layout_selectstage_titlebar);
        rv.findViewById(R.id.imgview_titlebar_back).setOnClickListener(this);
        rv.findViewById(R.id.textview_titlebar_more).setVisibility(View.GONE);
        ((TextView) rv.findViewById(R.id.textview_titlebar_title)).setText("选择年级");
        try {
            // If reading the base data throws, baseData is still unset and the activity is
            // finished without building the list.
            baseData = CommonBaseDataManager.getInstance().getData();
        } catch (BaseException e) {
            // The assignment above never ran when the exception was thrown, so this check always
            // finishes the activity.
            if (baseData == null || baseData.getData() == null) {
                finish();
                return;
            }
        }
        try {
            // fromType becomes null when the extra is missing.
            fromType = getIntent().getStringExtra("fromType");
        } catch (Throwable e) {}
        stageList = (ExpandableListView) findViewById(R.id.expandablelistview_selectstage);
        adapter = new StageAdapter(this);
        // The adapter receives the whole base data object and builds both the groups and their
        // children from it.
        adapter.setData(baseData.getData());
        stageList.setAdapter(adapter);
        // The child-click, expand and collapse listeners all get this activity, so they can reach
        // its package-visible fields and saveStage.
        stageList.setOnChildClickListener(new GradeClickListener(this));
        stageList.setOnGroupExpandListener(new StageExpandListener(this));
        stageList.setOnGroupCollapseListener(new StageCollapseListener(this));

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
    public final void onSuccess(int requestType, Object object) {
        // Any other result is ignored and the screen stays open.
        if (object != null && object instanceof SaveMyInfoEntity && ((SaveMyInfoEntity) object).getStatus() != null) {
            ToastManager t = ToastManager.getInstance(SelectStageActivity.this);
            // When the server message is null, the local userdetail_saveOk string is shown
            // instead.
            t.setIconAndText(getLayoutInflater(), R.drawable.prompt_correct, ((SaveMyInfoEntity) object).getStatus().getMsg() == null ? getResources().getString(R.string.userdetail_saveOk) : ((SaveMyInfoEntity) object).getStatus().getMsg());
            t.show();

            returnResult();

        }
    }

    /**
     * 保存学龄
     *
     * @param stageId
     * @param gradeId
     */
    public final void saveStage(String stageId, String gradeId) {
        // Each call builds a new factory bound to this activity, so the reply still arrives in
        // onSuccess or onError.
        UserInfoRequestFactory updater = new UserInfoRequestFactory(this);
        HashMap<String, String> params = new HashMap<String, String>();
        // Keys are "stage_id" and "grade_id", in the same order as the arguments.
        params.put("stage_id", stageId);
        params.put("grade_id", gradeId);
        // 1: 保存用户信息
        updater.request(1, params);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_select_stage;
    }

    @Override
    public final void onError(int requestType, Object object) {
        // A failed save still returns the current selection with RESULT_OK and closes, without a
        // toast.
        returnResult();
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.imgview_titlebar_back:
            finish();
            break;
        default:
            break;
        }
    }
}
