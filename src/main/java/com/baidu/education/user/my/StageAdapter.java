/*
 * Backs an expandable list of school stages, with each stage's grades as children, read from the
 * Data given to setData. Group rows show the stage name. Child rows reuse the same layout but hide
 * the group text, show the child text and take a gray background. selectedGroups holds the
 * positions of expanded groups, kept up to date by the expand and collapse listeners. With no data
 * there are no groups and no children.
 */
package com.baidu.education.user.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.education.common.basedata.data.Data;
import com.baidu.education.common.basedata.data.Grade;
import com.baidu.education.common.basedata.data.Stage;

import java.util.Vector;

/**
 * 学段与年级选择列表
 */
final class StageAdapter extends BaseExpandableListAdapter {
    StageAdapter(SelectStageActivity activity) {
        this.selectedGroups = new Vector<>();
        this.data = null;
        this.activity = activity;
    }

    // 设置学段数据
    public final void setData(Data data) {
        this.data = data;
    }

    /**
     * 返回指定的子选项，groupPosition 和 childPosition 当做索引使用
     */
    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Only the stage entry is checked; getStage itself is expected to be non-null once data is
        // set.
        if ((data == null) || (data.getStage().get(groupPosition) == null)) {
            return null;
        } else {
            // Positions index straight into the lists, so group 1, child 2 gives the third grade
            // of the second stage.
            return data.getStage().get(groupPosition).getGrade().get(childPosition);
        }
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, so child 0 of every group has id 0; hasStableIds reports
        // false accordingly.
        return childPosition;
    }

    /**
     * 子项视图，显示年级名称
     */
    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        StageViewHolder holder = null;
        // Child rows are configured only when inflated; a recycled view keeps its hidden group
        // text and gray background.
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(R.layout.listitem_location_stage, null);
            holder = new StageViewHolder(this);
            view.findViewById(R.id.textview_location_stage_text).setVisibility(View.GONE);
            holder.nameView = (TextView) view.findViewById(R.id.textview_location_stage_child_text);
            holder.nameView.setVisibility(View.VISIBLE);
            view.setBackgroundResource(R.drawable.layout_tablecell_bg_gray);
            view.setTag(holder);
        } else {
            holder = (StageViewHolder) view.getTag();
        }
        Grade grade = data.getStage().get(groupPosition).getGrade()
                .get(childPosition);
        // A null grade or a grade without a name shows as blank text.
        holder.nameView.setText(((grade == null) || (grade.getName() == null) ? "" : grade.getName()));
        view.setTag(holder);
        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Uses the same guard as getChild, so missing data or a null stage gives zero children.
        if ((data == null) || (data.getStage().get(groupPosition) == null)) {
            return 0;
        } else {
            return data.getStage().get(groupPosition).getGrade().size();
        }
    }

    @Override
    public final Object getGroup(int groupPosition) {
        if (data == null) {
            return null;
        } else {
            return data.getStage().get(groupPosition);
        }
    }

    @Override
    public final int getGroupCount() {
        // Without data the list shows no stages.
        if (data == null) {
            return 0;
        } else {
            return data.getStage().size();
        }
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        StageViewHolder holder = null;
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(R.layout.listitem_location_stage, null);
            holder = new StageViewHolder(this);
            holder.nameView = (TextView) view.findViewById(R.id.textview_location_stage_text);
            holder.flagView = (ImageView) view.findViewById(R.id.imgview_location_stage_flag);
            view.setTag(holder);
        } else {
            holder = (StageViewHolder) view.getTag();
        }
        // Assumes data is set whenever groups are drawn; a null stage name shows as blank.
        Stage stage = data.getStage().get(groupPosition);
        holder.nameView.setText((stage.getName() == null ? "" : stage.getName()));
        return view;
    }

    @Override
    public final boolean hasStableIds() {
        // False tells the list not to rely on the position-based ids to track rows across data
        // changes.
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    final SelectStageActivity activity;

    /**
     * Each expanded group position appears at most once, because the expand listener removes the
     * value before adding it.
     */
    public Vector<Integer> selectedGroups;

    private Data data;
}
