package com.baidu.education.circle.datum;

/**
 * Receives the stage, grade and course chosen when the filter is submitted.
 */
public interface DatumFilter$SubmitListener {

    /**
     * Values are adapter items as strings; an out-of-range course arrives as "".
     */
    void onSubmit(String stage, String grade, String course);
}
