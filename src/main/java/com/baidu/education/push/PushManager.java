/*
 * Keeps the cache of received push messages in memory and in the push_message preference, posts a
 * notification for each new message and reports the push token to the server. receiveMessage is
 * the main path. It parses the text and assigns an id from a stored counter, then drops the
 * message in quiet hours, when stale or when it is a duplicate. Otherwise it cancels older
 * notifications, saves the list, posts the notification with content and delete broadcasts, and
 * arms a delayed delete alarm. The list is loaded lazily by the first lookup or receive. syncToken
 * and the login listener send the token through TokenSender.
 */
package com.baidu.education.push;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.util.PreferenceStore;
import com.baidu.education.guide.LoginActivity;
import com.baidu.education.guide.LoginActivity.ILoginListener;
import com.baidu.education.push.sdk.PushTokenProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 推送管理器<br>
 * 负责消息缓存、通知显示和token同步
 * 
 */
@SuppressLint("InlinedApi")
public final class PushManager {
    /**
     * Null until loadMessages runs, then kept in arrival order. Entries are only appended here, so
     * expired ones stay in memory until the next load.
     */
    private List<PushMessage> messages;
    /**
     * Holds the listener last registered with LoginActivity.
     */
    private MLoginListener loginListener;

    // --------------------------------------------------------------
    // single
    // --------------------------------------------------------------
    private static PushManager instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static PushManager getInstance() {
        if (instance == null)
            instance = new PushManager();
        return instance;
    }

    // --------------------------------------------------------------
    // manager
    // --------------------------------------------------------------

    /**
     * 根据条件发送token到服务器
     * 
     * @param context
     */
    public static void syncToken(Context context) {
        // Sends only when the current token is non-empty and differs from push_last_token, which
        // TokenSendCallback updates after a successful ADT send. Without a BDUSS it sends ADT with
        // an empty bduss, otherwise AUT, both with action 0 (signon). Any exception is swallowed.
        try {
            // 缓存已发送的token
            String lastToken = PreferenceStore.getInstance(context).get("push_last_token", "");
            // 当前产生的token
            String token = PushTokenProvider.getToken(context);
            if (!lastToken.equals(token) && !TextUtils.isEmpty(token)) {
                TokenSender tokenSender = new TokenSender();
                if (TextUtils.isEmpty(com.baidu.commonproject.common.sapi.session.SessionManager.getDefaultInstance().getBduss())) {
                    // 不存在BDUSS，使用ADT
                    tokenSender.send(SignType.ADT, token, "", 0);
                } else {
                    tokenSender.send(SignType.AUT, token, com.baidu.commonproject.common.sapi.session.SessionManager
                            .getDefaultInstance().getBduss(), 0);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 加载消息
     * 
     * @param context
     */
    private void loadMessages(Context context) {
        // Defaults to an empty JSON array, so with nothing stored the list is empty.
        String messageString = PreferenceStore.getInstance(context).get("push_message", "[]");
        PushMessage pushMessage;
        try {
            // The list is created before parsing, so a parse error still leaves a non-null list
            // holding the entries read so far; expired entries are skipped.
            messages = new ArrayList<PushMessage>();
            JSONArray jsonArray = new JSONArray(messageString);
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                pushMessage = PushJson.fromJson(jsonArray.getJSONObject(i));
                if (!pushMessage.isExpired()) {
                    messages.add(pushMessage);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取下一个请求码
     * 
     * @param context
     * @return
     */
    static int nextRequestCode(Context context) {
        // Each call bumps a stored counter and returns the new value, which is the stored value or
        // the default plus one. Every PendingIntent built with it therefore has its own request
        // code, and FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification's
        // intent.
        int code = PreferenceStore.getInstance(context).get("push_request_code", 807280) + 1;
        PreferenceStore.getInstance(context).put("push_request_code", code);
        return code;
    }

    // --------------------------------------------------------------
    // access
    // --------------------------------------------------------------

    /**
     * 寻找ID匹配的PushMessage
     * 
     * @param context
     * @param id
     * @return
     */
    public final PushMessage findMessageById(Context context, final int id) {
        if (messages == null) {
            // 内存中还没有消息时，从存储中加载
            loadMessages(context);
        }
        PushMessage pushMessage;
        // Linear scan that returns the first match or null. Expired entries still held in memory
        // can be found.
        for (int i = 0, len = messages.size(); i < len; i++) {
            pushMessage = messages.get(i);
            if (pushMessage.id == id) {
                return pushMessage;
            }
        }
        return null;
    }

    // --------------------------------------------------------------
    // input
    // --------------------------------------------------------------
    /**
     * 保存消息
     * 
     * @param context
     */
    public final void saveMessages(Context context) {
        // Requires messages to be loaded already, since size() is called on it directly;
        // PushReceiver calls this only after findMessageById has loaded the list. Expired entries
        // are left out of storage but stay in memory.
        int len = messages.size();

        PushMessage pushMessage;
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < len; i++) {
            pushMessage = messages.get(i);
            // 过滤过期的消息，但不删除
            if (!pushMessage.isExpired()) {
                jsonArray.put(PushJson.toJson(pushMessage));
            }
        }
        PreferenceStore.getInstance(context).put("push_message", jsonArray.toString());
    }

    /**
     * 收到推送消息后，会调用此方法来处理
     * 
     * @param message
     */
    public final void receiveMessage(Context context, final String message) {
        PushMessage pushMessage = PushJson.fromString(message);
        if (pushMessage == null) {
            return;
        }

        // 为每次推送生成唯一id
        int id = PreferenceStore.getInstance(context).get("push_id", 89757) + 1;
        PreferenceStore.getInstance(context).put("push_id", id);

        pushMessage.id = id;
        // 填充推送的生成时间
        if (pushMessage.time < 0) {
            pushMessage.time = Calendar.getInstance().getTimeInMillis();
        }
        // 晚上23点到早晨8点不推送，且过期的消息不推送
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 23 through 7 are dropped: 7:59 gives hour 7 and is skipped, while 8:00 gives hour
        // 8 and is shown. A dropped message is not cached either.
        if (hour < 8 || 23 <= hour || pushMessage.isStale()) {
            return;
        }
        // 去重，过滤已缓存且未过期的
        if (messages == null) {
            loadMessages(context);
        }
        PushMessage temp;
        boolean exist = false;
        for (int i = 0, len = messages.size(); i < len; i++) {
            temp = messages.get(i);
            // A cached, unexpired message counts as a duplicate when it has the same non-empty
            // title or the same id. && binds tighter than ||, so the two title tests form one
            // group.
            if (!temp.isExpired() && (!TextUtils.isEmpty(pushMessage.title) && pushMessage.title.equals(temp.title) || pushMessage.id == temp.id)) {
                exist = true;
                break;
            }
        }
        if (!exist) {
            // 新消息，缓存，且取消较早消息的通知
            int size = messages.size();
            // 只保留最新3条消息的通知,pushMessage隐含有递增的id
            for (int i = 0; i < size - 3; i++) {
                PushMessage notification = messages.get(i);
                if (notification != null) {
                    NotificationHelper.cancel(context, notification.id);
                }
            }
            messages.add(pushMessage);

            // 保存消息
            saveMessages(context);
            if (pushMessage != null) {
                // 标题
                String title = pushMessage.title;

                // 创建一个通知
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

                // Uses the default sound, vibration and lights, and auto-cancel removes the
                // notification once it is tapped.
                builder.setDefaults(Notification.DEFAULT_ALL);

                builder.setAutoCancel(true);
                builder.setSmallIcon(R.drawable.ic_launcher);
                builder.setContentTitle("春苗家长");
                builder.setContentText(title);

                // 跳转界面
                // 当点击消息时就会向系统发送一个我们的PendingIntent intent,系统收到Intent后会向我们的OnReceiver发
                // 送一个广播。此时，我们判断在接收器里判断intent的Action就行。
                Intent jumpIntent = new Intent();
                // The message id travels as push_extra_id. The intent names no component, so
                // delivery depends on a receiver that matches the action.
                jumpIntent.putExtra("push_extra_id", pushMessage.id);
                jumpIntent.setAction("push_content_action");
                builder.setContentIntent(PendingIntent.getBroadcast(context, getInstance().nextRequestCode(context), jumpIntent, PendingIntent.FLAG_UPDATE_CURRENT));

                // 从通知栏中删除一个消息时的点击事件
                Intent deleteIntent = new Intent();
                deleteIntent.putExtra("push_extra_id", pushMessage.id);
                deleteIntent.setAction("push_delete_action");
                // Swiping the notification away sends push_delete_action with the same id;
                // PushReceiver then re-saves the list.
                builder.setDeleteIntent(PendingIntent.getBroadcast(context, getInstance().nextRequestCode(context), deleteIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT));

                // 发送到通知栏
                NotificationHelper.show(context, pushMessage.id, builder.getNotification());
            }

            // 设置定时器，一天后发送消息广播
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // 设置请求
            Intent aIntent = new Intent();
            aIntent.putExtra("push_extra_id", pushMessage.id);
            aIntent.setAction("push_delete_action");
            PendingIntent sender = PendingIntent.getBroadcast(context, nextRequestCode(context), aIntent,
                    PendingIntent.FLAG_ONE_SHOT);
            // ELAPSED_REALTIME does not wake the device, so this delete broadcast is delivered
            // after PushConstants.TIME_DAY ms have passed once the device is awake. FLAG_ONE_SHOT
            // lets the PendingIntent fire only once.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + PushConstants.TIME_DAY, sender);

        }
    }

    /**
     * 注册登录监听
     * 
     * @param context
     */
    public final void registerLoginListener(Context context) {
        // Each call creates and adds a new listener; no earlier listener is removed here.
        loginListener = new MLoginListener(context);
        LoginActivity.addLoginListener(loginListener);
    }

    // --------------------------------------------------------------
    // 内部类，用于回调
    // --------------------------------------------------------------
    class MLoginListener implements ILoginListener {
        /**
         * The Context given at registration is used for every token, session and preference
         * lookup.
         */
        private Context context;

        public MLoginListener(Context context) {
            this.context = context;
        }

        @Override
        public final void onLoginFinished() {
            // 登录状态发生改变，发送token到服务器
            String token = PushTokenProvider.getToken(context);
            if (!TextUtils.isEmpty(token)) {
                String bduss = com.baidu.commonproject.common.sapi.session.SessionManager.getInstance(context).getBduss();
                if (bduss != null) {
                    String cachedBduss = PreferenceStore.getInstance(context).get("push_bduss", "");
                    if (!TextUtils.isEmpty(cachedBduss) && !bduss.equals(cachedBduss)) {
                        // 切换账号，先注销旧bduss
                        new TokenSender().send(SignType.DUT, token, cachedBduss, 1);
                    }
                    // 登录
                    new TokenSender().send(SignType.AUT, token, bduss, 1);
                    // 缓存BDUSS
                    PreferenceStore.getInstance(context).put("push_bduss", bduss);
                }

            }
        }

    }
}
