/*
 * Exercises the document list under a filter and paging. Base data is loaded first:
 * CommonBaseDataFetcher is run through Replies and its result passed to CommonBaseDataManager's
 * onSuccess, so the filter popup has stages, grades and courses to show. The list for stage 2 must
 * show ten titles. The test then checks the popup's layout, narrows the list to a grade, waits for
 * a new ten without the earlier 初二 title, and drags up at the end of the list to load two more
 * distinct documents. titles collects what the list shows.
 */
package com.baidu.education.circle.datum;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.lib.pulltorefresh.PullToRefreshListView;
import com.baidu.education.base.Replies;
import com.baidu.education.circle.datum.data.List;
import com.baidu.education.common.basedata.CommonBaseDataManager;
import com.baidu.education.common.basedata.request.CommonBaseDataFetcher;
import com.baidu.education.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class DatumListActivityTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void filterNarrowsAndPullingUpShowsTheNextDocuments() throws Exception {
        // the base data (stages, grades, courses) the filter offers, as the app start loads it
        Replies replies = new Replies();
        // Done before the activity is built, so the data is in place when the screen starts.
        CommonBaseDataManager.getInstance().onSuccess(0, replies.call(new CommonBaseDataFetcher(replies), 0));
        DatumListActivity activity = Robolectric.buildActivity(DatumListActivity.class,
                new Intent().putExtra("stage_id", "2")).setup().get();
        PullToRefreshListView refreshView = (PullToRefreshListView) activity.findViewById(R.id.listview_mygroup);
        ListView list = refreshView.getRefreshableView();
        waitFor(() -> titles(list).size() == 10);
        assertTrue(titles(list).contains("初二英语语法汇总"));

        // title → filter popup: the three grids and 确定 lie one under the other, on screen
        activity.findViewById(R.id.textview_titlebar_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup's content view is the DatumFilter itself, so the grids are found from it.
        DatumFilter filter = (DatumFilter) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        int bottom = 0;
        // bottom carries the previous view's bottom edge. Each view must start at or below it, be
        // wider than zero and end within the filter; if gv_stage ends at 120, gv_grade's top must
        // be at least 120.
        for (int id : new int[] {R.id.gv_stage, R.id.gv_grade, R.id.gv_class, R.id.btn_submit}) {
            View view = filter.findViewById(id);
            assertTrue(view.getWidth() > 0 && view.getRight() <= filter.getWidth() && view.getTop() >= bottom);
            bottom = view.getBottom();
        }
        // grade 初一 (after 全部), all courses; submit
        GridView grades = (GridView) filter.findViewById(R.id.gv_grade);
        grades.performItemClick(grades.getChildAt(1), 1, 1);
        filter.findViewById(R.id.btn_submit).performClick();
        // The count stays at ten, so the reload replaced the list rather than adding to it, and
        // the 初二 title is gone.
        waitFor(() -> titles(list).size() == 10 && !titles(list).contains("初二英语语法汇总"));

        // pulling up at the end of the list adds 初一's documents 11 and 12
        list.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        long time = SystemClock.uptimeMillis();
        // One finger goes down at y 400, moves up in steps of 20 from 380 to 100 (fifteen moves)
        // and lifts at 100, all at the same event time.
        refreshView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= 100; y -= 20) {
            refreshView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refreshView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 100, 0));
        waitFor(() -> titles(list).size() == 12);
        // Twelve distinct titles means the new page repeated none of the first ten.
        assertEquals(12, new HashSet<String>(titles(list)).size());
        assertEquals(Arrays.asList("初一古诗文默写清单", "初一有理数加减法练习"), titles(list).subList(10, 12));
    }

    /**
     * Positions whose item is not a data List, such as any header or footer the list adds, are
     * skipped, so only documents are counted.
     */
    private static java.util.List<String> titles(ListView list) {
        java.util.List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof List) {
                titles.add(((List) list.getItemAtPosition(i)).getTitle());
            }
        }
        return titles;
    }
}
