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
    public final void onGroupCollapse(int i) {
        // Integer.valueOf makes this remove the value i, not the element at index i.
        this.activity.adapter.selectedGroups.remove(Integer.valueOf(i));
        this.activity.adapter.notifyDataSetChanged();
    }

    final SelectStageActivity activity;

}
