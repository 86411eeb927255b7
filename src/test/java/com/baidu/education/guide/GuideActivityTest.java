package com.baidu.education.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again. The guide talks to no server.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class GuideActivityTest {

    @Test
    public void swipeMovesPageAndDotAndBrowsingOpensCompleteInfo() {
        // as WelcomeActivity starts it for a guest with no place and grade saved (an earlier test
        // in this JVM may leave them in the PreferenceStore singleton)
        PreferenceStore prefs = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("USER_CITY", "");
        prefs.putString("USER_STAGE", "");
        prefs.putString("USER_GRADE", "");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)).setup().get();
        ViewFlipper pages = (ViewFlipper) guide.findViewById(R.id.guide_flipper);
        ViewGroup dots = (ViewGroup) guide.findViewById(R.id.indicator);

        // a finger drawn 200 px to the left
        long t = SystemClock.uptimeMillis();
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 200, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 200, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 200, 0));

        assertEquals(1, pages.getDisplayedChild());
        assertEquals(R.drawable.page_indicator_unfocused, dotOf(dots, 0));
        assertEquals(R.drawable.page_indicator_focused, dotOf(dots, 1));

        guide.findViewById(R.id.stroll).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertNotNull("browsing started no screen", next);
        assertEquals(CompleteInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    private static int dotOf(ViewGroup dots, int i) {
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }
}
