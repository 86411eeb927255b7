/*
 * Opens MainActivity signed out, with ApiServer running, and dismisses the first-run guide layer.
 * It then checks that the back key shows an exit confirmation dialog, and that the dialog's cancel
 * button closes it without finishing the activity.
 */
package com.baidu.education.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class MainActivityTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void backAsksBeforeExitingAndCancelStays() {
        // an earlier test in this JVM may leave the session singleton signed in
        SessionManager.getDefaultInstance().logout2();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // the first run's guide layer goes away at a tap
        main.findViewById(R.id.main_guide).performClick();

        // Both halves of a key press are sent, so the check holds whether the activity reacts on
        // down or on up.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idling the main looper runs anything the key handling posted before the dialog is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog gives the last dialog shown, so null here means back showed none.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull("back showed no prompt", prompt);
        assertTrue(prompt.isShowing());
        assertEquals("您真的要退出吗?",
                ((TextView) prompt.findViewById(R.id.messagedialog_content)).getText().toString());

        // Cancel must dismiss the dialog and leave the activity running; isFinishing staying false
        // shows no exit was started.
        prompt.findViewById(R.id.messagedialog_btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertFalse(main.isFinishing());
    }
}
