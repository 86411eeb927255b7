/*
 * Shared constants for the push code: alarm and notification request codes, intent extra keys,
 * broadcast action strings, time units in milliseconds and numbered push content types. Classes
 * such as PushModel and PushNotificationHelper implement the interface so they can use these names
 * unqualified.
 */
package com.baidu.education.push;

public interface PushConstants {
    int APP_ID = 3;
    int INIT_PUSH_REQUEST_CODE = 807280; // 初始化推送服务requestCode
    int INIT_NOTIFICATION_ID = 89757; // 初始化推送服务notificationId
    int ALARM_REQUEST_CODE = 571428;
    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    int ALARM_INTERVAL = 5 * 60 * 1000;

    String HTTP_PREFIX = "http://";

    String PUSH_EXTRA_ID = "push_extra_id";

    // #################### 推送消息后相关参数 #####################
    String PUSH_ACTION_EXTRA = "push_action_extra";
    String PUSH_ACTION_EXTRA_MAGAZINE = "push_action_extra_magazine";
    String PUSH_WELCOME_HANDLE = "push_welcome_handle"; // 通过push 启动welcome
    String PUSH_WENKU_HANDLE = "push_wenku_handle"; // 通过push 启动wenku
    String PUSH_MAIN_HANDLE = "push_main_handle"; // 通过push 启动main
    // #################################################
    // PushService - BD PushService define
    // ####################################################
    /** 接收到推送内容的广播 **/
    String CONTENT_ACTION = "push_content_action";
    /** 接收到推送删除的广播 **/
    String DELETE_ACTION = "push_delete_action";
    /** 拿到推送token后的广播 **/
    String TOKEN_ACTION = "push_token_action";
    String MESSAGE_ACTION = "push_message_action";
    /** Alarm ACTION **/
    String ALARM_ACTION = "push_alarm_action";

    /**
     * Each time unit builds on the one before it, in milliseconds, so TIME_DAY is 1000 * 60 * 60 *
     * 24 = 86400000, which still fits in an int.
     */
    int TIME_SECOND = 1000;
    int TIME_MINUTE = TIME_SECOND * 60;
    int TIME_HOUR = TIME_MINUTE * 60;
    int TIME_DAY = TIME_HOUR * 24;

    /** Push Log相关 **/
    String LOG_PID = "1";
    String LOG_BID = "2";

    // #################### 推送业务相关参数 #####################
    String ANDROID_PLATFORM = "3"; // 推送平台类型，3=android

    // 推送类型
    int TYPE_WEB = 0;
    /**
     * The type values are not contiguous; 11 and 12 are not assigned.
     */
    int TYPE_BOOK_DETAIL = 1;
    int TYPE_TOPIC_DETAIL = 2;
    int TYPE_TOPIC = 3;
    int TYPE_TIME_LIMIT_FREE = 4;
    int TYPE_RANK = 5;
    int TYPE_LIGHT_DETAIL = 6;
    int TYPE_LIGHT_UPDATE = 7;
    int TYPE_RECOMMAND = 8;
    int TYPE_CLASSIFICATION = 9;
    int TYPE_MY_YUEDU = 10;
    int TYPE_LIGHT_READ = 13;
    int TYPE_FREE = 14;
}
