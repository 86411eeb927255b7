package com.baidu.education.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.commonproject.util.PreferenceStore;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.main.MainActivity;
import com.baidu.education.user.my.data.userinfo.getinfo.MyUserInfoEntity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again; the test sends its "init_data" itself.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class WelcomeActivityTest {

    @Test
    public void guestWithSavedPlaceAndGradeGoesToMain() {
        // an earlier test in this JVM may leave the session singleton signed in
        SessionManager.getDefaultInstance().logout2();
        PreferenceStore prefs = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("USER_CITY", "101");
        prefs.putString("USER_STAGE", "2");
        prefs.putString("USER_GRADE", "21");
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);

        welcome.sendBroadcast(new Intent("init_data"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void userInfoReplyWithoutDataStillLeavesTheSplash() {
        // a signed-in user: the splash asks for the user info
        SessionManager.getDefaultInstance().setBduss("bduss-li");
        PreferenceStore prefs = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("USER_CITY", "201");
        prefs.putString("USER_STAGE", "1");
        prefs.putString("USER_GRADE", "11");
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);

        // ApiServer always sends getmyinfo's data: the reply is handed over as the request parses it
        welcome.onSuccess(2, new Gson().fromJson("{\"status\":{\"code\":0}}", MyUserInfoEntity.class));

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
