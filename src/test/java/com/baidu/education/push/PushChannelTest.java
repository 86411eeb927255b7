package com.baidu.education.push;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.baidu.commonproject.util.PreferenceStore;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.circle.bbs.CircleDetailActivity;
import com.baidu.education.main.MainActivity;
import com.baidu.education.push.sdk.PushTokenProvider;
import com.baidu.education.server.ApiServer;
import com.baidu.education.server.PushServer;

import java.util.Calendar;
import java.util.Collections;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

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
    public void startsRegistersSendsTokenAndShowsPushedMessage() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // a guest (ADT): only a guest's token is remembered as sent; an earlier test may leave a session
        SessionManager.getDefaultInstance().logout2();
        Robolectric.buildService(PushService.class).create().startCommand(0, 1);

        // the handshake gives a token: stored, and through PushReceiver sent to regtoken
        waitFor(() -> PushTokenProvider.getToken(app) != null);
        final String token = PushTokenProvider.getToken(app);
        waitFor(() -> token.equals(PreferenceStore.getInstance(app).get("push_last_token", "")));
        // a signed-in user's credential goes in the request body, never in the url
        assertFalse(new RegisterRequest(SignType.AUT, "bduss-wang", token, "signin").getUrl().contains("bduss"));

        // a push over the bound connection becomes a notification
        final String data = new JSONObject().put("t", "新的讨论").put("u", new JSONObject().put("t", 4)
                .put("d", new JSONObject().put("id", "1").toString()).toString()).toString();
        waitFor(() -> PushServer.push(token, data) == 1);
        final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        waitFor(() -> notifications.size() == 1);
        assertEquals("新的讨论", shadowOf(notifications.getAllNotifications().get(0)).getContentText());
        // and a day later a broadcast of the message reaches the push receiver
        ShadowAlarmManager.ScheduledAlarm dayLater = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (alarm.getType() == AlarmManager.ELAPSED_REALTIME) {
                dayLater = alarm;
            }
        }
        assertTrue(shadowOf(app).getReceiversForIntent(shadowOf(dayLater.operation).getSavedIntent()).stream()
                .anyMatch(receiver -> receiver instanceof PushReceiver));

        // tapped while another app is in front: the main screen, then the circle the uri names
        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        other.topActivity = new ComponentName("com.android.launcher", "Launcher");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(other));
        notifications.getAllNotifications().get(0).contentIntent.send();
        // the started activities are a stack: the circle (started last, from the dispatcher's thread) comes off first
        waitFor(() -> {
            Intent i = shadowOf(app).peekNextStartedActivity();
            return i != null && CircleDetailActivity.class.getName().equals(i.getComponent().getClassName());
        });
        assertEquals("1", shadowOf(app).getNextStartedActivity().getStringExtra("circle_id"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // a second push tapped while the system lists no running task: the same two screens (in
        // this test, as the push singletons keep their connection and messages from test to test)
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        final String second = new JSONObject().put("t", "又一条讨论").put("u", new JSONObject().put("t", 4)
                .put("d", new JSONObject().put("id", "1").toString()).toString()).toString();
        waitFor(() -> PushServer.push(token, second) == 1);
        waitFor(() -> notifications.size() == 1);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
        notifications.getAllNotifications().get(0).contentIntent.send();
        waitFor(() -> {
            Intent i = shadowOf(app).peekNextStartedActivity();
            return i != null && CircleDetailActivity.class.getName().equals(i.getComponent().getClassName());
        });
        assertEquals("1", shadowOf(app).getNextStartedActivity().getStringExtra("circle_id"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
