/*
 * Posts and cancels system notifications for push messages. notify(Context, PushModel) builds a
 * notification, attaches content and delete broadcasts carrying the push id, and posts it under
 * that id. cancel removes a notification by the same id. Both paths use one NotificationManager
 * cached in a static field.
 */
package com.baidu.education.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat.Builder;

import com.baidu.chunmiao.R;

public class PushNotificationHelper implements PushConstants {

    /**
     * Fetched from the first Context passed to cancel or notify and reused on every later call.
     */
    private static NotificationManager mNotificationManager;

    public static void cancel(Context context, int notificationId) {
        if (mNotificationManager == null) {
            mNotificationManager = getNotificationManager(context);
        }
        mNotificationManager.cancel(notificationId);
    }

    public static void cancel(Context context, PushModel pushModel) {
        if (pushModel != null) {
            cancel(context, pushModel.id);
        }
    }

    public static Builder getNotificationBuilder(Context context) {
        Builder builder = new Builder(context);
        // DEFAULT_ALL enables the default sound, vibration and lights; auto-cancel dismisses the
        // notification when the user taps it.
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.push_icon);
        return builder;
    }

    public static Builder getNotificationBuilder(Context context, String title, String text) {
        Builder builder = getNotificationBuilder(context);
        builder.setContentTitle(title);
        builder.setContentText(text);
        return builder;
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void notify(Context context, int notificationId, Notification notification) {
        if (mNotificationManager == null) {
            mNotificationManager = getNotificationManager(context);
        }
        try {
            // Exceptions from posting are printed and swallowed, so callers get no signal of
            // failure.
            mNotificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void notify(Context context, PushModel pushModel) {
        if (pushModel != null) {
            Builder builder = getNotificationBuilder(context, "春苗家长", pushModel.title);

            // The tap broadcast uses CONTENT_ACTION and carries the push id under PUSH_EXTRA_ID.
            Intent contenIntent = new Intent();
            contenIntent.putExtra(PUSH_EXTRA_ID, pushModel.id);
            contenIntent.setAction(CONTENT_ACTION);
            // Each PendingIntent takes a request code from PushManager; FLAG_UPDATE_CURRENT
            // replaces the extras of any existing matching PendingIntent.
            PendingIntent contentPendingIntent = PendingIntent.getBroadcast(context, PushManager.getInstance()
                    .nextRequestCode(context), contenIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentPendingIntent);

            Intent deleteIntent = new Intent();
            deleteIntent.putExtra(PUSH_EXTRA_ID, pushModel.id);
            // This broadcast fires when the user dismisses the notification.
            deleteIntent.setAction(DELETE_ACTION);
            PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, PushManager.getInstance()
                    .nextRequestCode(context), deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setDeleteIntent(deletePendingIntent);

            Notification notification = builder.getNotification();
            // Because the push id is the notification id, a later push with the same id replaces
            // the shown one, and cancel(context, pushModel) targets it.
            notify(context, pushModel.id, notification);
        }
    }

}
