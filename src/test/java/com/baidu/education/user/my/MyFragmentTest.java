/*
 * Exercises the user tab of MainActivity against the local ApiServer, which each test starts
 * before and stops after. The teardown also clears the session's bduss so one test's sign-in does
 * not carry over. One test signs in user 1003 and waits for the nickname and three count rows. The
 * other starts with the server down so the profile load fails and shows a retry panel, then
 * restarts the server and relies on a pause and resume to reload. The count helper reads the value
 * text inside a given row.
 */
package com.baidu.education.user.my;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.main.MainActivity;
import com.baidu.education.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class MyFragmentTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
        // Only bduss is cleared here, and the uid set by a test is left in the session.
        SessionManager.getDefaultInstance().setBduss(null);
    }

    @Test
    public void meTabShowsTheSignedInUsersCounts() throws Exception {
        SessionManager.getDefaultInstance().setBduss("bduss-zhang");
        SessionManager.getDefaultInstance().setUid("1003");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Clicking the user tab brings the profile view up and starts its load.
        main.findViewById(R.id.linearlayout_tab_user).performClick();

        TextView nickname = (TextView) main.findViewById(R.id.textview_userinfo_nickname);
        // The profile arrives asynchronously, so the nickname is polled first and the counts are
        // read only after it shows.
        waitFor(() -> "张爸爸".equals(nickname.getText().toString()));
        assertEquals("张爸爸", nickname.getText().toString());
        // Expected values for user 1003: 4 in the bbs row, 3 in the group row and 1 in the collect
        // row.
        assertEquals("4", count(main, R.id.layout_userinfo_mybbs));
        assertEquals("3", count(main, R.id.layout_userinfo_mygroup));
        assertEquals("1", count(main, R.id.layout_userinfo_mycollect));
    }

    @Test
    public void aReloadOnResumeAfterAFailedLoadHidesTheRetryPanel() throws Exception {
        // Stops the server that @Before started, so the first profile load fails. The @After stop
        // then runs against the server this test restarts.
        ApiServer.stop();
        SessionManager.getDefaultInstance().setBduss("bduss-zhang");
        SessionManager.getDefaultInstance().setUid("1003");
        // The controller is kept, unlike with setupActivity, so the test can later drive pause and
        // resume on the same activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.linearlayout_tab_user).performClick();
        View retry = main.findViewById(R.id.relativelayout_fragment_userinfo);
        // The retry panel turning visible is the sign that the failed load has been handled.
        waitFor(() -> retry.getVisibility() == View.VISIBLE);

        // back on the tab with the server up: the resume reloads the profile
        ApiServer.start();
        // pause then resume runs the resume path a second time, and the reload there is what must
        // hide the retry panel.
        controller.pause().resume();
        TextView nickname = (TextView) main.findViewById(R.id.textview_userinfo_nickname);
        waitFor(() -> "张爸爸".equals(nickname.getText().toString()));
        assertEquals(View.GONE, retry.getVisibility());
    }

    /**
     * Each row reuses the same value id, so the lookup has to start from the row view and not from
     * the activity.
     */
    private static String count(MainActivity main, int row) {
        View view = main.findViewById(row).findViewById(R.id.textview_userinfo_value);
        return ((TextView) view).getText().toString();
    }
}
