package com.baidu.education.user.my;

import android.widget.ExpandableListView;

final class StageCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    StageCollapseListener(SelectStageActivity activity) {
        this.activity = activity;
    }

    /**
     * 记住学段点击状态
     */
    @Override
    public final void onGroupCollapse(int groupPosition) {
        // Integer.valueOf makes this remove the value groupPosition, not the element at that index.
        this.activity.adapter.selectedGroups.remove(Integer.valueOf(groupPosition));
        this.activity.adapter.notifyDataSetChanged();
    }

    final SelectStageActivity activity;

}
