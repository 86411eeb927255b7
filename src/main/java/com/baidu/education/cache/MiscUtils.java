/*
 * Static helpers that pick a random empty-page message resource, build a relative "time ago" label
 * for a Unix time in seconds, and check whether a url is a course, discussion or document page.
 * The methods share no state; each call creates its own Random, formatter or Pattern.
 */
package com.baidu.education.cache;

import com.baidu.chunmiao.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Pattern;

public final class MiscUtils {

    /**
     * 获取空页面原因文字
     */
    public static int getEmptyViewReason() {
        int idReason = R.string.empty_view_reason1;
        // nextInt(2) + 1 yields 1 or 2, so each reason is picked about half the time. The initial
        // value only covers the switch having no default.
        int rand = new Random().nextInt(2) + 1;
        switch (rand) {
            case 1:
                idReason = R.string.empty_view_reason1;
                break;
            case 2:
                idReason = R.string.empty_view_reason2;
                break;
        }
        String msg = "随机数" + rand + "\t 资源名称:" + idReason;
        return idReason;
    }

    private static long toMinutes(long millis) {
        return (millis / 1000 / 60);
    }

    /**
     * 将距1970 年某秒转换为多久之前
     *
     * @param time 距1970 年 秒
     */
    public static String formatTimeAgo(Long time) {
        String timeAgo;
        if (time == null) {
            timeAgo = "";
        } else {
            // Seconds are scaled to milliseconds. A future time gives a negative diff, which falls
            // into the first branch and prints 1秒前 after clamping.
            Date d = new Date(time * 1000);
            Date d_now = new Date(System.currentTimeMillis());
            long diff = d_now.getTime() - d.getTime();
            if (diff < 60 * 1000) {//小于1分钟
                long seconds = diff / 1000;
                timeAgo = (seconds > 0 ? seconds : 1)
                        + "秒前";
            } else if (diff < 45 * 60 * 1000) {//小于45分钟
                long minutes = toMinutes(diff);
                timeAgo = (minutes > 0 ? minutes : 1)
                        + "分钟前";
            } else {
                // From 45 minutes upward hours are truncated, so 50 minutes gives 0 hours, clamped
                // to 1小时前, and 23.9 hours gives 23小时前.
                if (diff < 24 * 60 * 60 * 1000) {//小于1天
                    long hours = toMinutes(diff) / 60;
                    timeAgo = (hours > 0 ? hours : 1)
                            + "小时前";
                } else {
                    // A day or older shows the calendar date in the device's default time zone and
                    // locale.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    timeAgo = formatter.format(d);
                }
            }
        }
        return timeAgo;
    }


    /**
     * 判断是否为合法课程页，需要链接中同时满足：
     * 1：符合大的url格式
     * 2：不含javascript
     * 3：含有课程站点地址
     *
     * @param url url
     * @return 是否为课程页
     */
    public static boolean isValidCourseUrl(String url) {
        // matches() needs the whole url to fit: an optional scheme or www prefix, no CJK
        // characters or whitespace anywhere, and a dot followed by one of the listed suffixes.
        String regex = "(http://|ftp://|https://|www){0,1}[^\u4e00-\u9fa5\\s]*?\\.(com|net|cn|me|tw|fr|example)[^\u4e00-\u9fa5\\s]*";
        boolean judge1 = Pattern.compile(regex).matcher(url).matches();

        // The test is case-sensitive, so only lowercase javascript rejects the url.
        boolean judge2 = !url.contains("javascript");

        // This is a plain substring test, so the address may appear anywhere in the url. The
        // discussion and document pages are on their own hosts.
        regex = "http://m.courses.example";
        boolean judge3 = url.contains(regex) || url.contains("http://m.app.example") || url.contains("http://m.docs.example");
        return judge1 && judge2 && judge3;
    }
}
