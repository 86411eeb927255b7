package com.baidu.education.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.commonproject.a.PreferenceStore;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.push.sdk.PushManager2;
import com.baidu.education.push.sdk.PushTokenProvider;
import com.baidu.education.server.ApiServer;
import com.baidu.education.server.PushServer;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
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
public class PushChannelTest {
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        PushServer.start();
        // receiveMessage drops pushes from 23:00 to 8:00 local time: make it noon here
        zone = TimeZone.getDefault();
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(new SimpleTimeZone((12 - hour) * 3600000, "noon"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        PushServer.stop();
        ApiServer.stop();
    }

    @Test
    public void registersSendsTokenAndShowsPushedMessage() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // a guest (ADT): only a guest's token is remembered as sent; an earlier test may leave a session
        SessionManager.getDefaultInstance().logout2();
        PushManager2.getInstance(app).register("000000000000000000000000000", "push_message_action",
                "push_token_action", "1.0");

        // the handshake gives a token: broadcast, stored, sent to regtoken
        final String token = broadcast(app, "push_token_action").getStringExtra("token");
        waitFor(() -> token.equals(PushTokenProvider.getToken(app)));
        PushManager.syncToken(app);
        waitFor(() -> token.equals(PreferenceStore.getInstance(app).get("push_last_token", "")));

        // a push over the bound connection becomes a notification
        final String data = new JSONObject().put("t", "新的讨论").put("u", new JSONObject().put("t", 4)
                .put("d", new JSONObject().put("id", "1").toString()).toString()).toString();
        waitFor(() -> PushServer.push(token, data) == 1);
        String message = broadcast(app, "push_message_action").getStringExtra("message");
        PushManager.getInstance().receiveMessage(app, message);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("新的讨论", shadowOf(shown.get(0)).getContentText());
    }

    private static Intent broadcast(Application app, String action) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent i : shadowOf(app).getBroadcastIntents()) {
                if (action.equals(i.getAction())) {
                    return i;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + action);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        boolean ok;
        while (!(ok = done.call()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ok);
    }
}
