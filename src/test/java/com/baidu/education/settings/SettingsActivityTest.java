/*
 * Drives the settings screen's exit button for a user whose session is saved before the screen is
 * created. The button label follows the login state, and a click ends the session and relabels the
 * same button in place.
 */
package com.baidu.education.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Button;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.sapi.session.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class SettingsActivityTest {

    @Test
    public void signedInUserLogsOut() {
        SessionManager session = SessionManager.getDefaultInstance();
        // The bduss is set and saved before setupActivity, so the screen already reads a signed-in
        // session when it labels the button.
        session.setBduss("bduss-wang");
        session.saveSession();
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        Button exit = (Button) settings.findViewById(R.id.btn_settings_exit);
        assertEquals("退出登录", exit.getText().toString());

        exit.performClick();

        // isLoggedIn is static and reads the same default session the test filled in.
        assertFalse(SessionManager.isLoggedIn());
        // The same Button instance is read again, so the label changes without the screen being
        // recreated.
        assertEquals("登录", exit.getText().toString());
    }
}
