/*
 * Checks that the home tab of MainActivity lists the user's circles, using ApiServer, which is
 * started before each test and stopped after it. The test sets a bduss and uid on SessionManager,
 * finds HomePageFragment among the support fragments, and polls the first page of the circle
 * ViewPager until its grid shows names. After each test the bduss is cleared, so the signed-in
 * state does not carry into later tests.
 */
package com.baidu.education.circle;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.circle.data.homepage.MyGroupList;
import com.baidu.education.main.MainActivity;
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
import java.util.List;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class HomePageFragmentTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
        SessionManager.getDefaultInstance().setBduss(null);
    }

    @Test
    public void homeTabShowsMyCircles() throws Exception {
        // A non-null bduss is what makes the home tab load circles for a signed-in user.
        SessionManager.getDefaultInstance().setBduss("bduss-wang");
        // the me tab compares a cached user info with the session's uid
        SessionManager.getDefaultInstance().setUid("1001");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        HomePageFragment home = null;
        // If several HomePageFragments were attached, the last one in the list would be used.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomePageFragment) {
                home = (HomePageFragment) fragment;
            }
        }
        ViewPager circles = (ViewPager) home.getView().findViewById(R.id.circle_viewpager);
        List<String> names = new ArrayList<String>();
        // Each poll reads the first page only once the pager has a child. It skips null items and
        // adds every name of that page in the same pass.
        waitFor(() -> {
            if (circles.getChildCount() > 0) {
                GridView firstPage = (GridView) circles.getChildAt(0);
                for (int i = 0; i < firstPage.getAdapter().getCount(); i++) {
                    if (firstPage.getAdapter().getItem(i) != null) {
                        names.add(((MyGroupList) firstPage.getAdapter().getItem(i)).getGroupName());
                    }
                }
            }
            // Polling stops at the first pass that found any name, so names holds one full page
            // and no repeats.
            return !names.isEmpty();
        });
        // The names must appear in the adapter's order.
        assertEquals(Arrays.asList("初中数学", "中考冲刺", "意见反馈"), names);
    }
}
