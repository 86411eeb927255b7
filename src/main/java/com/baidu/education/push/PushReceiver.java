/*
 * Dispatches push-related broadcasts by action. Alarm, boot, connectivity and unrecognised actions
 * start PushService; token broadcasts trigger syncToken; message broadcasts go to receiveMessage.
 * Content and delete broadcasts look up the cached message by id. A tapped notification re-saves
 * the list and opens the message's url through UriDispatcher, first launching MainActivity when
 * another app's activity is on top. Throwables in the token, message, content and delete branches
 * are caught, so those broadcasts do not crash the app.
 */
package com.baidu.education.push;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.baidu.education.EducationApplication;
import com.baidu.education.common.uricenter.UriDispatcher;
import com.baidu.education.main.MainActivity;

import java.util.List;

/**
 * 负责启动服务
 * 
 */
public class PushReceiver extends BroadcastReceiver {
    public final static String TAG = PushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("push_alarm_action")) {
            // 启动服务
            Intent service = new Intent(context, PushService.class);
            context.startService(service);
        } else if (action.equals("push_token_action")) {
            // token
            try {
                intent.getStringExtra("token");
                // 发送给服务器
                PushManager.getInstance().syncToken(context);
            } catch (Throwable t) {
            }
        } else if (action.equals("push_message_action")) {
            // 消息
            try {
                String message = intent.getStringExtra("message");
                PushManager.getInstance().receiveMessage(context, message);
            } catch (Throwable t) {
            }
        } else if (action.equals("push_content_action")) {
            // 跳转内容
            try {
                // A missing extra gives id 0, and the branch does nothing unless a cached message
                // has that id.
                int id = intent.getIntExtra("push_extra_id", 0);
                // 寻找消息
                PushMessage pushMessage = PushManager.getInstance().findMessageById(context, id);
                // 保存到缓存
                if (pushMessage != null) {
                    // Re-saving drops expired messages from storage. findMessageById has already
                    // loaded the list, which saveMessages needs.
                    PushManager.getInstance().saveMessages(context);
                    PushManager.getInstance();
                    if (pushMessage != null) {
                        // 跳转页面
                        String packageName = "";
                        ActivityManager am = (ActivityManager) EducationApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
                        // Asks only for the foreground task; its top activity's package decides
                        // whether the app is in front. A null or empty result leaves packageName
                        // empty, which differs from the app's package and so also starts
                        // MainActivity.
                        List<RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
                        ComponentName componentName = (runningTaskInfo != null && !runningTaskInfo.isEmpty()) ? runningTaskInfo.get(0).topActivity : null;
                        if (componentName != null) {
                            packageName = componentName.getPackageName();
                        }
                        /*
                         * 当前不在本应用时先启动主页，再解析跳转到指定页面
                         */
                        if (packageName != null && (!packageName.equals(context.getPackageName()))) {
                            Intent mainActivityIntent = new Intent(EducationApplication.getInstance(), MainActivity.class);
                            // NEW_TASK is needed because the activity is started from the
                            // application context rather than from an activity.
                            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            EducationApplication.getInstance().startActivity(mainActivityIntent);
                        }
                        // The url is dispatched whether or not MainActivity was just started.
                        UriDispatcher.getInstance().parseUri(pushMessage.url);
                    }

                }
            } catch (Throwable t) {
                Log.e(TAG, "push content dispatch failed", t);
            }

        } else if (action.equals("push_delete_action")) {
            // 从通知栏中删除消息
            try {
                int id = intent.getIntExtra("push_extra_id", 0);
                // Reached from a swipe or from the delayed alarm. This only re-saves the list,
                // which drops expired messages from storage; nothing is removed from memory.
                PushMessage pushMessage = PushManager.getInstance().findMessageById(context, id);
                if (pushMessage != null) {
                    PushManager.getInstance().saveMessages(context);
                }
            } catch (Throwable t) {
            }
        } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // 网络连接变化
            // 发送给服务器
            PushManager.getInstance().syncToken(context);
            // 启动服务
            Intent service = new Intent(context, PushService.class);
            context.startService(service);
        } else if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            // 系统启动
            Intent service = new Intent(context, PushService.class);
            context.startService(service);
        } else {
            // others
            Intent service = new Intent(context, PushService.class);
            context.startService(service);
        }
    }
}
