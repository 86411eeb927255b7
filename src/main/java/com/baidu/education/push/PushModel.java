/*
 * Holds one received push message as a serializable record with a receive time, id, title, click
 * uri and log sid. Its methods test the message's age against the current clock.
 */
package com.baidu.education.push;

import java.io.Serializable;
import java.util.Calendar;

public class PushModel implements PushConstants, Serializable {
    private static final long serialVersionUID = 2941436171792971875L;
    public long receive_time = Calendar.getInstance().getTimeInMillis(); // 接收时间
    public int id = -1; // 推送ID
    public String title = ""; // 推送title
    public String uri = ""; // 点击后的uri
    public String sid = ""; // 用于日志统计

    public PushModel() {
    }

    /**
     * 判断推送是否已经过时
     * @param currentTime 过时的时长阈值（毫秒）
     * @return boolean 是否已经过时
     */
    public boolean isOverdue(int currentTime) {
        // Multiplies receive_time by 1000 before subtracting it from the current millisecond time,
        // and compares the difference with the argument as a millisecond threshold.
        return (Calendar.getInstance().getTimeInMillis() - receive_time * 1000) > currentTime;
    }

    /**
     * 判断推送是否超过24小时
     * @return boolean 是否已经过时
     */
    public boolean isOverdue24Hour() {
        // Subtracts receive_time here without scaling and compares the difference with TIME_DAY,
        // which is 86400000.
        long currentTime = Calendar.getInstance().getTimeInMillis() - receive_time;
        if (currentTime > TIME_DAY) {
            return true;
        }
        return false;
    }

    public boolean isOverdue3Hour() {
        // Scales receive_time by 1000 as isOverdue does; the limit is TIME_HOUR * 3 = 10800000.
        long currentTime = Calendar.getInstance().getTimeInMillis() - receive_time * 1000;
        if (currentTime > TIME_HOUR * 3) {
            return true;
        }
        return false;
    }
}
