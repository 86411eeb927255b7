/*
 * Handles a tap on a grade under a stage. It looks up the stage and grade by their group and child
 * positions in the activity's base data, records both ids in preferences and on the activity, then
 * finishes the choice. Signed-out users and callers from "CompleteInfoActivity" only get the
 * result back; other signed-in users go through saveStage.
 */
package com.baidu.education.user.my;

import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.commonproject.util.PreferenceStore;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.common.basedata.data.Grade;
import com.baidu.education.common.basedata.data.Stage;

final class GradeClickListener implements ExpandableListView.OnChildClickListener {
    GradeClickListener(SelectStageActivity activity) {
        this.activity = activity;
    }

    /**
     * 记录用户当前选择的学段和年级，未登录或来自完善信息页时直接返回结果，否则保存
     */
    @Override
    public final boolean onChildClick(ExpandableListView expandablelistview, View view, int groupPosition, int childPosition,
                                      long long1) {
        Stage stage = this.activity.baseData.getData().getStage()
                .get(groupPosition);
        Grade grade = stage.getGrade().get(childPosition);
        // Ids go through string concatenation, so a null id is stored here as "null". The activity
        // fields below map null to "" instead.
        PreferenceStore.getInstance(activity.getApplicationContext()).putString("USER_STAGE", stage.getId() + "");
        PreferenceStore.getInstance(activity.getApplicationContext()).putString("USER_GRADE", grade.getId() + "");
        activity.stageName = stage.getName();
        activity.stageId = (stage.getId() == null ? "" : stage.getId() + "");
        activity.gradeName = grade.getName();
        activity.gradeId = (grade.getId() == null ? "" : grade.getId() + "");
        if (!SessionManager.getDefaultInstance().isLoggedIn()) {
            activity.returnResult();
        } else {
            if ((activity.fromType != null) && (activity.fromType.length() > 0) && (activity.fromType.equals("CompleteInfoActivity"))) {
                activity.returnResult();
            } else {
                activity.saveStage(stage.getId() + "", grade.getId() + "");
            }
        }
        // Returning false leaves the click unconsumed, so the list's own child-click handling
        // still runs.
        return false;
    }

    final SelectStageActivity activity;

}
