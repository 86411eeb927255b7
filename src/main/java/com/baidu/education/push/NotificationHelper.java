/*
 * Posts and cancels status-bar notifications by id, using a NotificationManager fetched from the
 * first Context passed in and then kept for all later calls.
 */
package com.baidu.education.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationHelper {
    /**
     * Filled lazily by cancel or show; once it is set, the Context argument is no longer used to
     * look up the service.
     */
    private static NotificationManager notificationManager;

    /**
     * 获取通知管理器
     * 
     * @param context
     * @return
     */
    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 删除消息通知
     * 
     * @param context
     * @param id
     */
    public static void cancel(Context context, int id) {
        if (notificationManager == null) {
            notificationManager = getNotificationManager(context);
        }
        notificationManager.cancel(id);
    }

    /**
     * 显示消息通知
     * 
     * @param context
     * @param notification
     */
    public static void show(Context context, int id, Notification notification) {
        if (notificationManager == null) {
            notificationManager = getNotificationManager(context);
        }
        // Exceptions from notify are printed and swallowed, so a failed post does not reach the
        // caller.
        try {
            notificationManager.notify(id, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
