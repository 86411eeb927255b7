/*
 * Holds one push message and judges its age against the device clock. isExpired treats time as
 * milliseconds and allows 86400000 ms (one day); isStale treats time as seconds and allows
 * 10800000 ms (three hours).
 */
package com.baidu.education.push;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 推送消息定义
 * 
 * 
 */
public final class PushMessage implements Serializable {
    /**
     * 服务端返回的推送到达的时间戳
     */
    public long time;

    /**
     * 消息的标题
     */
    public String title;

    /**
     * 客户端生成的消息ID
     */
    public int id;

    /**
     * 消息的跳转连接
     */
    public String url;

    /**
     * These defaults remain for any key missing from parsed JSON.
     */
    public PushMessage() {
        time = Calendar.getInstance().getTimeInMillis();
        id = -1;
        title = "";
        url = "";
    }

    /**
     * 判定缓存的消息是否是已过期
     * @return
     */
    public final boolean isExpired() {
        long delta = Calendar.getInstance().getTimeInMillis() - time;
        return delta > 86400000L;
    }

    /**
     * 判定推送的消息是否是过期
     * @return
     */
    public final boolean isStale() {
        long delta = Calendar.getInstance().getTimeInMillis() - time * 1000;
        return delta > 10800000L;
    }
}
