/*
 * Builds a three-level picker of stage, grade and course grids, taking the stage data once from
 * CommonBaseDataManager at construction. The selection is kept as stageIndex, gradeIndex and
 * courseIndex, which each adapter receives through this view. Grade and course indexes are offset
 * by one because position 0 in those grids is 全部. setSelection maps id strings to these indexes,
 * item clicks change them and reset the lower levels, and the submit button passes the string
 * forms of the adapters' getItem values to the SubmitListener.
 */
package com.baidu.education.circle.datum;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.baidu.chunmiao.R;
import com.baidu.education.common.basedata.CommonBaseDataManager;
import com.baidu.education.common.basedata.data.CommonBaseDataEntity;
import com.baidu.education.common.basedata.data.Course;
import com.baidu.education.common.basedata.data.Grade;
import com.baidu.education.common.basedata.data.Stage;
import com.baidu.education.widget.UnShrinkGridView;

import java.util.ArrayList;
import java.util.List;

public class DatumFilter extends LinearLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * The Stage grid.
     */
    private UnShrinkGridView stageGrid;

    /**
     * The Grade grid.
     */
    private UnShrinkGridView gradeGrid;

    /**
     * The Course grid.
     */
    private UnShrinkGridView courseGrid;

    /**
     * The Stages.
     */
    ArrayList<Stage> stages = new ArrayList<Stage>();

    /**
     * The Stage index.
     */
    int stageIndex = 0;

    /**
     * The Grade index.
     */
    int gradeIndex = 0;

    /**
     * The Course index.
     */
    int courseIndex = 0;

    /**
     * The Stage adapter.
     */
    private StageFilterAdapter stageAdapter;

    /**
     * The Grade adapter.
     */
    private GradeFilterAdapter gradeAdapter;

    /**
     * The Course adapter.
     */
    private CourseAdapter courseAdapter;

    /**
     * The Submit button.
     */
    private View submitButton;

    /**
     * The Submit listener.
     */
    private SubmitListener submitListener;

    /**
     * These three ids keep the last non-empty values given to setSelection; an empty argument
     * leaves the earlier id in place.
     */
    private String stageId = "";

    private String gradeId = "";

    private String courseId = "";

    public DatumFilter(Context context) {
        this(context, null);
    }

    /**
     * Stages are copied into this view's own list once, so later changes to the list in
     * CommonBaseDataManager do not reach an existing filter.
     */
    public DatumFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        CommonBaseDataEntity data = CommonBaseDataManager.getInstance().getData();
        if (data != null && data.getData() != null && data.getData().getStage() != null) {
            List<Stage> stageList = data.getData().getStage();
            stages.addAll(stageList);
        }
        View.inflate(context, R.layout.widget_datum_filter, this);
        stageGrid = (UnShrinkGridView) findViewById(R.id.gv_stage);
        gradeGrid = (UnShrinkGridView) findViewById(R.id.gv_grade);
        courseGrid = (UnShrinkGridView) findViewById(R.id.gv_class);
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        stageGrid.setOnItemClickListener(this);
        gradeGrid.setOnItemClickListener(this);
        courseGrid.setOnItemClickListener(this);
        stageAdapter = new StageFilterAdapter(this);
        gradeAdapter = new GradeFilterAdapter(this);
        courseAdapter = new CourseAdapter(this);
        stageGrid.setAdapter(stageAdapter);
        gradeGrid.setAdapter(gradeAdapter);
        courseGrid.setAdapter(courseAdapter);
    }

    /**
     * Sets submit listener.
     *
     * @param listener the listener
     */
    public final void setSubmitListener(SubmitListener listener) {
        // A null listener is ignored, so any earlier listener stays in place.
        if (listener != null) {
            submitListener = listener;
        }
    }

    public final void setSelection(String stageId, String gradeId, String courseId) {
        if (!TextUtils.isEmpty(stageId)) {
            this.stageId = stageId;
        }
        if (!TextUtils.isEmpty(gradeId)) {
            this.gradeId = gradeId;
        }
        if (!TextUtils.isEmpty(courseId)) {
            this.courseId = courseId;
        }
        // The concatenation only checks that at least one id is set; when all three are empty the
        // indexes keep their current values.
        String str = this.stageId + this.gradeId + this.courseId;
        if (!TextUtils.isEmpty(str)) {
            updateSelection();
        }
        stageAdapter.notifyDataSetChanged();
        gradeAdapter.notifyDataSetChanged();
        courseAdapter.notifyDataSetChanged();
    }

    /**
     * Finds the stage whose id string equals stageId, then the matching grade within it, then the
     * matching course, and stores their positions. Grade and course positions are stored as j + 1
     * and k + 1 to skip the 全部 cell, so the grade at list index 2 becomes gradeIndex 3. A level
     * with no match keeps its previous index, and the loops continue after a match, so the last
     * match wins if ids repeat.
     */
    private void updateSelection() {
        for (int i = 0; i < stages.size(); i++) {
            Stage s = stages.get(i);
            // Ids are compared by their string form.
            if (s == null || !stageId.equals("" + s.getId())) {
                continue;
            }
            stageIndex = i;
            List<Grade> grades = s.getGrade();
            if (grades == null) {
                continue;
            }
            for (int j = 0; j < grades.size(); j++) {
                Grade g = grades.get(j);
                if (g == null || !gradeId.equals("" + g.getId())) {
                    continue;
                }
                //  首项为全部
                gradeIndex = j + 1;
                List<Course> courses = g.getCourse();
                if (courses == null) {
                    continue;
                }
                for (int k = 0; k < courses.size(); k++) {
                    Course c = courses.get(k);
                    if (c == null || !courseId.equals("" + c.getId())) {
                        continue;
                    }
                    //  首项为全部
                    courseIndex = k + 1;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit: {
                if (submitButton != null && stageAdapter != null && courseAdapter != null
                        && gradeAdapter != null) {
                    // For the course grid, the 全部 cell's id 0 is submitted as "0", and a missing
                    // stage gives "".
                    String stageText = stageAdapter.getItem(stageIndex) + "";
                    String gradeText = gradeAdapter.getItem(gradeIndex) + "";
                    String classText = courseAdapter.getItem(courseIndex) + "";
                    String selection = stageText + " " + gradeText + " " + classText + " ";
                    submitListener.onSubmit(stageText, gradeText, classText);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gv_stage: {
                // The position comes from the clicked view's tag, and a new stage resets grade and
                // course to 0, the 全部 cell, because the old indexes may not exist under the new
                // stage.
                stageIndex = (Integer) view.getTag();
                gradeIndex = 0;
                courseIndex = 0;
                break;
            }
            case R.id.gv_grade: {
                gradeIndex = (Integer) view.getTag();
                courseIndex = 0;
                break;
            }
            case R.id.gv_class: {
                courseIndex = (Integer) view.getTag();
                break;
            }
            default: {
                break;
            }
        }
        // All three grids are redrawn because a change at one level changes the contents of the
        // levels below it.
        stageAdapter.notifyDataSetChanged();
        gradeAdapter.notifyDataSetChanged();
        courseAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the stage, grade and course chosen when the filter is submitted.
     */
    public interface SubmitListener {

        /**
         * Each argument is the string form of an adapter's getItem value for the chosen index.
         */
        void onSubmit(String stage, String grade, String course);
    }
}
