/*
 * Feeds the course grid of DatumFilter and reads the filter's stages, stageIndex, gradeIndex and
 * courseIndex directly instead of keeping its own selection. Position 0 is an extra 全部 cell, and
 * positions 1..n map to courses at index position - 1. When gradeIndex is 0 the courses come from
 * the stage itself; otherwise they come from the grade at gradeIndex - 1. getCount refills the
 * cached list that getView then reads, so getView depends on getCount having run for the current
 * selection.
 */
package com.baidu.education.circle.datum;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.education.common.basedata.data.Course;
import com.baidu.education.common.basedata.data.Course_;
import com.baidu.education.common.basedata.data.Grade;
import com.baidu.education.common.basedata.data.Stage;

import java.util.ArrayList;
import java.util.List;

final class CourseAdapter extends BaseAdapter {

    /**
     * The Filter.
     */
    final DatumFilter filter;

    /**
     * Cache of the stage-level courses, refilled by getCount and getItem while gradeIndex is 0 and
     * read by getView.
     */
    private List<Course_> courses = new ArrayList<Course_>();

    /**
     * Cache of the selected grade's courses, refilled while gradeIndex is above 0.
     */
    private List<Course> gradeCourses = new ArrayList<Course>();

    CourseAdapter(DatumFilter filter) {
        super();
        this.filter = filter;
    }

    @Override
    public final int getCount() {
        if (filter.stageIndex < filter.stages.size()) {
            Stage stage = filter.stages.get(filter.stageIndex);
            if (filter.gradeIndex == 0) {
                courses = stage.getCourse();
                // One extra cell for 全部: a stage with 4 courses gives 5 cells, and a null list
                // gives an empty grid.
                return courses != null ? courses.size() + 1 : 0;
            } else {
                // size() >= gradeIndex keeps gradeIndex - 1 in range; for example, gradeIndex 3
                // needs at least 3 grades.
                if (stage != null && stage.getGrade() != null
                        && stage.getGrade().size() >= filter.gradeIndex
                        && stage.getGrade().get(filter.gradeIndex - 1) != null) {
                    gradeCourses = stage.getGrade().get(filter.gradeIndex - 1).getCourse();
                    return gradeCourses != null ? gradeCourses.size() + 1 : 0;
                }
            }
        }
        return 0;
    }

    @Override
    public final Object getItem(int position) {
        // Returns an empty string rather than null, so DatumFilter's string concatenation yields
        // "" when no stage exists.
        if (filter.stages == null || filter.stages.size() <= filter.stageIndex) {
            return "";
        }
        Stage stage = filter.stages.get(filter.stageIndex);
        int id = 0;
        if (filter.gradeIndex == 0) {
            courses = stage.getCourse();
            // The 全部 cell maps to id 0, which the filter submits as "0".
            if (position == 0) {
                return id;
            }
            if (courses != null && position <= courses.size()) {
                return courses.get(position - 1) != null ? courses.get(position - 1).getId() : 0;
            }
        } else {
            if (stage != null && stage.getGrade() != null
                    && stage.getGrade().size() >= filter.gradeIndex
                    && stage.getGrade().get(filter.gradeIndex - 1) != null) {
                gradeCourses = stage.getGrade().get(filter.gradeIndex - 1).getCourse();
                if (position == 0) {
                    return id;
                }
                if (gradeCourses != null && position <= gradeCourses.size()) {
                    return gradeCourses.get(position - 1) != null ? gradeCourses.get(position - 1)
                            .getId() : 0;
                }
            }
        }
        return "";
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        if (convertView == null) {
            view = (TextView) View.inflate(filter.getContext(), R.layout.items_gv_datum, null)
                    .findViewById(R.id.title);
        } else {
            view = (TextView) convertView.findViewById(R.id.title);
        }
        String text = "";
        if (filter.gradeIndex == 0) {
            // size() >= position admits positions up to size, matching the extra cell counted in
            // getCount.
            if (courses != null && courses.size() >= position) {
                if (position == 0) {
                    text = "全部";
                } else {
                    text = courses.get(position - 1).getName();
                }
            }
        } else {
            if (gradeCourses != null && gradeCourses.size() >= position) {
                if (position == 0) {
                    text = "全部";
                } else {
                    text = gradeCourses.get(position - 1).getName();
                }
            }
        }
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
            // courseIndex uses the same numbering as position, so the 全部 cell is highlighted when
            // courseIndex is 0.
            if (position == filter.courseIndex) {
                view.setTextAppearance(filter.getContext(), R.style.btn_selector_f);
                view.setBackgroundResource(R.drawable.corners_bg_tabindicator_fill);
            } else {
                view.setTextAppearance(filter.getContext(), R.style.btn_selector_n);
                view.setBackgroundColor(0);
            }
        }
        // DatumFilter.onItemClick reads this tag as the new courseIndex, so the tag must stay the
        // adapter position.
        view.setTag(position);
        return view;
    }
}
