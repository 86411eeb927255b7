/*
 * Handles expanding a stage. It records the stage's position in the adapter's selectedGroups and
 * redraws, stores the stage id in preferences with the grade cleared, and sets the stage on the
 * activity. A stage with no grades ends the choice: signed-out users get the result at once, and
 * signed-in users go through saveStage with an empty grade.
 */
package com.baidu.education.user.my;

import android.widget.ExpandableListView;

import com.baidu.commonproject.util.PreferenceStore;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.common.basedata.data.Stage;

final class StageExpandListener implements ExpandableListView.OnGroupExpandListener {
    StageExpandListener(SelectStageActivity activity) {
        this.activity = activity;
    }

    /**
     * 记录点击的学段；该学段没有年级选项时直接返回结果或保存
     */
    @Override
    public final void onGroupExpand(int groupPosition) {
        // Removing the boxed value first keeps a position from being listed twice, so expanding
        // group 2 twice leaves a single 2.
        activity.adapter.selectedGroups.remove(Integer.valueOf(groupPosition));
        activity.adapter.selectedGroups.add(groupPosition);
        activity.adapter.notifyDataSetChanged();

        Stage stage = activity.baseData.getData().getStage().get(groupPosition);
        PreferenceStore.getInstance(activity.getApplicationContext()).putString("USER_STAGE", stage.getId() + "");
        // The grade is cleared because the newly expanded stage has no grade chosen yet.
        PreferenceStore.getInstance(activity.getApplicationContext()).putString("USER_GRADE", "");
        activity.stageName = stage.getName();
        activity.stageId = (stage.getId() == null ? "" : stage.getId() + "");
        // When grades exist, the choice is finished later by GradeClickListener once a grade is
        // tapped.
        if ((stage.getGrade() == null) || (stage.getGrade().size() == 0)) {
            if (!SessionManager.getDefaultInstance().isLoggedIn()) {
                activity.returnResult();
            } else {
                activity.saveStage(stage.getId() + "", "");
            }
        }
    }

    final SelectStageActivity activity;

}
