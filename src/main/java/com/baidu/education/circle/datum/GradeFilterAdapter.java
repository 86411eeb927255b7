/*
 * Supplies the grade cells for the stage currently chosen in DatumFilter. Cell 0 is an "all" entry
 * and cells 1 to n are that stage's grades, so stageIndex picks the list and gradeIndex marks the
 * highlighted cell. getItem gives the value for a cell, with 0 standing for all.
 */
package com.baidu.education.circle.datum;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.education.common.basedata.data.Grade;
import com.baidu.education.common.basedata.data.Stage;

import java.util.List;

final class GradeFilterAdapter extends BaseAdapter {
    final DatumFilter filter;

    public GradeFilterAdapter(final DatumFilter filter) {
        this.filter = filter;
    }

    @Override
    public final int getCount() {
        int result = 0;

        // With stageIndex out of range or a stage without grades, the grid shows no cells;
        // otherwise it has one more cell than grades, for example 3 grades give 4 cells, provided
        // gradeIndex is at most the grade count.
        if (this.filter.stages.size() > this.filter.stageIndex) {
            Stage stage = this.filter.stages.get(this.filter.stageIndex);
            List<Grade> grades = stage.getGrade();

            if (grades != null && grades.size() >= this.filter.gradeIndex) {
                result = grades.size() + 1;
            }
        }

        return result;
    }

    @Override
    public final Object getItem(final int position) {
        // An out-of-range stageIndex yields an empty String; otherwise the result is an Integer: 0
        // for cell 0 or a position past the grades, else the id of grades[position - 1], so
        // position 2 gives the second grade's id.
        Object item = "";

        if (this.filter.stages.size() > this.filter.stageIndex) {
            Stage stage = this.filter.stages.get(this.filter.stageIndex);
            List<Grade> grades = stage.getGrade();
            item = new Integer(0);

            if (position == 0) {
                item = 0;
            } else if (grades != null && grades.size() >= position) {
                Grade grade = grades.get(position - 1);
                item = grade.getId().intValue();
            }
        }

        return item;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View oldview,
                              final ViewGroup parent) {
        String name = "";

        View view = oldview;
        if (view == null) {
            view = View.inflate(this.filter.getContext(),
                    R.layout.items_gv_datum, null);
        }

        TextView textView = (TextView) view.findViewById(R.id.title);
        Stage stage = null;
        if (this.filter.stageIndex < this.filter.stages.size()) {
            stage = this.filter.stages.get(this.filter.stageIndex);
        }

        if (stage != null && stage.getGrade() != null) {
            List<Grade> grades = stage.getGrade();

            // Cell 0 is labelled "全部" (all); other cells shift back by one into the grade list.
            if (position == 0) {
                name = "全部";
            } else {
                Grade grade = grades.get(position - 1);
                name = grade.getName();
            }

            if (!TextUtils.isEmpty(name)) {
                textView.setText(name);

                // gradeIndex counts the all cell, so 0 highlights it and 1 highlights the first
                // grade.
                if (position == this.filter.gradeIndex) {
                    textView.setTextAppearance(this.filter.getContext(),
                            R.style.btn_selector_f);
                    textView.setBackgroundResource(R.drawable.corners_bg_tabindicator_fill);
                } else {
                    textView.setTextAppearance(this.filter.getContext(),
                            R.style.btn_selector_n);
                    textView.setBackgroundColor(0);
                }
            }
        }

        textView.setTag(position);

        return textView;
    }
}
