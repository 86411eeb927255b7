/*
 * Keeps push running while the push_switch preference, true by default, is on. Each start re-arms
 * a five-minute repeating alarm that sends push_alarm_action to PushReceiver, which starts this
 * service again. Each start also registers with PushManager2 using a device identifier, the
 * message and token broadcast actions, and the app's version name. With the switch off, a start
 * stops the service, and onDestroy then closes PushManager2 instead of restarting.
 */
package com.baidu.education.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.baidu.commonproject.util.DeviceInfo;
import com.baidu.commonproject.util.HtmlUtil;
import com.baidu.commonproject.util.PreferenceStore;
import com.baidu.education.EducationApplication;
import com.baidu.education.push.sdk.PushManager2;

/**
 * 推送服务
 * 
 */

public class PushService extends Service {
    private AlarmManager alarmManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Starting the service again from onDestroy keeps it running while push is enabled.
        if (PreferenceStore.getInstance(EducationApplication.getInstance()).getBoolean("push_switch", true)) {
            // 开启推送时，开启服务，保活
            Intent service = new Intent(this, PushService.class);
            startService(service);
        } else {
            PushManager2.getInstance(this).close();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 2 and 1 are Service.START_NOT_STICKY and START_STICKY, so the system recreates a killed
        // service only when push is on.
        int retCode = 2;
        if (!PreferenceStore.getInstance(EducationApplication.getInstance()).getBoolean("push_switch", true)) {
            // 关闭推送，停止服务
            this.stopSelf();
        } else {
            // 启动守护进程器
            Intent broadcast = new Intent(this, PushReceiver.class);
            broadcast.setAction("push_alarm_action");
            // The fixed request code and explicit component make this the same PendingIntent on
            // every start. cancel therefore removes the previous alarm before setRepeating arms
            // one new alarm; its first fire is 300000 ms (five minutes) from now and wakes the
            // device.
            PendingIntent sender = PendingIntent.getBroadcast(this, 571428, broadcast, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(sender);
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 300000L,
                    300000L, sender);
            // 注册推送
            String deviceId = DeviceInfo.getDeviceId(this);
            String macAddress = DeviceInfo.getMacAddress2(this);
            StringBuilder buffer = new StringBuilder();
            // The identifier is the encoded device id followed by the MAC address, with a run of
            // zeros in place of either one that is null.
            buffer.append(deviceId != null ? HtmlUtil.encode(deviceId) : "000000000000000");
            buffer.append(macAddress != null ? macAddress : "000000000000");
            String osVersion = DeviceInfo.getVersionName(this);
            PushManager2.getInstance(this).register(buffer.toString(), "push_message_action", "push_token_action",
                    osVersion);
            retCode = 1;
        }
        return retCode;
    }

}
