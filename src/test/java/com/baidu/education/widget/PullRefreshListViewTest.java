/*
 * Drives PullRefreshListView with synthetic touch drags under Robolectric and checks which
 * RefreshCallback methods fire and where the scroll settles. Each test gets a fresh three-item
 * list laid out at 480 by 800. It also gets a callback that appends one word per call to a buffer,
 * so the assertions compare the exact sequence of calls.
 */
package com.baidu.education.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.baidu.commonproject.common.lib.pulltorefresh.Mode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class PullRefreshListViewTest {
    /**
     * JUnit makes a new instance for each test, so this starts empty every time, and an empty
     * string means no callback ran.
     */
    private final StringBuilder calls = new StringBuilder();
    private PullRefreshListView listView;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        listView = new PullRefreshListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new String[] {"一", "二", "三"}));
        listView.setRefreshCallback(new RefreshCallback() {
            @Override
            public void onRefresh() {
                calls.append("refresh ");
            }

            @Override
            public void onLoadMore() {
                calls.append("more ");
            }

            @Override
            public void onLoadMoreDisabled() {
                calls.append("disabled ");
            }
        });
        // Without measure and layout the view has no size for the drags to act on; the pull-up
        // test relies on the three rows leaving the list at its end.
        listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 480, 800);
    }

    private void drag(float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        listView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // The drag moves in ten equal steps, one every 10 ms; for example, drag(200, 600)
            // moves through 240, 280 and so on up to 600.
            float y = fromY + (toY - fromY) * i / 10;
            listView.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        listView.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullDownRefreshesUntilComplete() {
        drag(200, 600);
        assertEquals("refresh ", calls.toString());
        // A negative scroll means the view stays pulled down past its top until onRefreshComplete
        // is called.
        assertTrue(listView.getScrollY() < 0);
        listView.onRefreshComplete();
        assertEquals(0, listView.getScrollY());
    }

    @Test
    public void pullUpAtTheEndLoadsMore() {
        drag(600, 200);
        assertEquals("more ", calls.toString());
    }

    @Test
    public void disabledModeCallsNeither() {
        listView.setMode(Mode.DISABLED);
        drag(200, 600);
        drag(600, 200);
        assertEquals("", calls.toString());
    }

    @Test
    public void shortPullSpringsBackWithoutRefreshing() {
        // A 60-pixel pull, against 400 in the refresh test, must neither refresh nor leave the
        // view scrolled.
        drag(200, 260);
        assertEquals("", calls.toString());
        assertEquals(0, listView.getScrollY());
    }

    @Test
    public void removingTheEmptyViewDetachesItFromTheList() {
        View emptyView = new View(RuntimeEnvironment.getApplication());
        listView.setEmptyView(emptyView);
        // This removes the empty view through the outer view; the asserts check that it also
        // clears the inner list's empty view and detaches the view.
        listView.removeView(emptyView);
        assertNull(listView.getRefreshableView().getEmptyView());
        assertNull(emptyView.getParent());
    }
}
