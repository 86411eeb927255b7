/*
 * Drives sign-in through LoginActivity against ApiServer, which is started before and stopped
 * after each test. The first test submits a name in the SapiWebView and checks the toast, the
 * login listener and the session. The second goes from the guide through CompleteInfoActivity and
 * its pickers to MainActivity, then signs in again with the same name. Robolectric only records
 * started activities, so each next screen is built by hand from the recorded intent. Results are
 * handed back the same way.
 */
package com.baidu.education.guide;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.commonproject.R;
import com.baidu.commonproject.base.BaseException;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.common.basedata.CommonBaseDataManager;
import com.baidu.education.common.basedata.request.CommonBaseDataFetcher;
import com.baidu.education.main.MainActivity;
import com.baidu.education.server.ApiServer;
import com.baidu.education.user.my.SelectChildLocationActivity;
import com.baidu.education.user.my.SelectLocationActivity;
import com.baidu.education.user.my.SelectStageActivity;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class LoginActivityTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
        // The session singleton outlives each test, so logging out here keeps one test's sign-in
        // from reaching the next.
        SessionManager.getDefaultInstance().logout2();
    }

    @Test
    public void nameSignsInTellsListenersAndClosesAfterUserInfo() throws Exception {
        final StringBuilder heard = new StringBuilder();
        // The listener is registered before the activity is set up. It records the bduss the
        // session holds at the moment it is called, which the assertions below compare with the
        // SAPI session's.
        LoginActivity.addLoginListener(new LoginActivity.ILoginListener() {
            @Override
            public void onLoginFinished() {
                heard.append(SessionManager.getDefaultInstance().getBduss());
            }
        });
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);

        ((SapiWebView) login.findViewById(R.id.bdsapi_center_webview)).submit("张三");

        // The toast, the listener and isLoggedIn are checked with no wait, so they have taken
        // effect by the time submit returns; only finishing is awaited.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SapiAccountManager.getInstance().getSession("bduss"), heard.toString());
        assertTrue(SessionManager.isLoggedIn());
        // the user info answer closes the screen
        waitFor(() -> login.isFinishing());
    }

    @Test
    public void newUserFromTheGuideCompletesInfoToMainThenSignsInStraightToMain() throws Exception {
        // the base data the application fetches at start, for the pickers
        new CommonBaseDataFetcher(CommonBaseDataManager.getInstance()).request(0, null);
        // The fetch answers on its own, so getData is polled; a BaseException from getData counts
        // as not ready yet.
        waitFor(() -> {
            try {
                return CommonBaseDataManager.getInstance().getData() != null;
            } catch (BaseException e) {
                return false;
            }
        });
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);

        // A name with no saved place or grade lands on CompleteInfoActivity; after the profile is
        // completed, the same name lands on MainActivity at the end of this test.
        Intent next = signInFromGuide(guide, "小明");
        assertEquals(CompleteInfoActivity.class.getName(), next.getComponent().getClassName());
        waitFor(() -> guide.isFinishing());
        CompleteInfoActivity info = Robolectric.buildActivity(CompleteInfoActivity.class, next).setup().get();
        info.findViewById(R.id.select_location).performClick();
        // pick reads the intent the info screen started for a result, so the click above must come
        // first.
        Activity province = pick(info, SelectLocationActivity.class);
        ((ListView) province.findViewById(R.id.listview_selectlocation)).performItemClick(null, 1, 1);
        // Clicking the second province opens the city picker, where the first city is chosen.
        Activity city = pick(province, SelectChildLocationActivity.class);
        ((ListView) city.findViewById(R.id.listview_selectlocation)).performItemClick(null, 0, 0);
        // Results are handed back innermost first: the city picker's to the province picker, then
        // the province picker's to the info screen.
        back(city, province);
        back(province, info);
        info.findViewById(R.id.select_grade).performClick();
        Activity stage = pick(info, SelectStageActivity.class);
        ExpandableListView stages = (ExpandableListView) stage.findViewById(
                R.id.expandablelistview_selectstage);
        // Group 0 is expanded so that flat position 1 is its first grade, the grade later shown on
        // main as 一年级.
        stages.expandGroup(0);
        stages.performItemClick(null, 1, 1);
        back(stage, info);
        info.findViewById(R.id.submit_info).performClick();
        // The main intent is read only once the info screen is finishing after submit.
        waitFor(() -> info.isFinishing());
        Intent main = shadowOf(info).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // the me tab of main shows the saved grade
        TextView grade = (TextView) Robolectric.buildActivity(MainActivity.class, main).setup().get()
                .findViewById(R.id.textview_userinfo_grade);
        // The grade text is filled in after set-up, so it is polled rather than read once.
        waitFor(() -> "一年级".equals(grade.getText().toString()));

        // signed out, the same name signs in to its now complete profile
        SessionManager.getDefaultInstance().logout2();
        // A fresh guide is set up, because the first one finished after the earlier sign-in.
        next = signInFromGuide(Robolectric.setupActivity(GuideActivity.class), "小明");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Taps 登录 on the guide, submits the name and returns what the login screen starts on closing. */
    private static Intent signInFromGuide(GuideActivity guide, String name) throws Exception {
        guide.findViewById(R.id.login).performClick();
        Intent open = shadowOf(guide).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        ((SapiWebView) login.findViewById(R.id.bdsapi_center_webview)).submit(name);
        // The next screen is read only once the login screen is finishing, which follows the user
        // info reply.
        waitFor(() -> login.isFinishing());
        return shadowOf(login).getNextStartedActivity();
    }

    private static Activity pick(Activity from, Class<? extends Activity> screen) {
        // If the click started nothing for a result, the returned value is null and reading intent
        // throws a NullPointerException.
        Intent open = shadowOf(from).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    /** Hands the finished picker's result back to the screen that started it. */
    private static void back(Activity picker, Activity to) throws Exception {
        waitFor(() -> picker.isFinishing());
        // Passing the picker's own start intent lets Robolectric match the result to that request,
        // with the code and data the picker set before finishing.
        shadowOf(to).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }
}
