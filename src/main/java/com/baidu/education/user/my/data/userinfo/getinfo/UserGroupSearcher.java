/*
 * Compares the stage of a given grade label with the stage of the current user's cached grade
 * label. getGroup classifies the argument by the words 初中 and 高中 and defaults to GROUP_XIAOXUE.
 * isCurrentGroup classifies the user's label by the single-character marker arrays and reports
 * whether the two groups match.
 */
package com.baidu.education.user.my.data.userinfo.getinfo;

import android.text.TextUtils;

import com.baidu.education.cache.EntityCache;

public class UserGroupSearcher {

    public enum GROUP {
        GROUP_XIAOXUE,
        GROUP_CHUZHONG,
        GROUP_GAOZHONG,
        UNFOUND
    }

    public static final String GROUP_XIAOXUE_STRINGS[] = {
            "小", "年级"
    };

    public static final String GROUP_CHUZHONG_STRINGS[] = {
            "初"
    };

    public static final String GROUP_GAOZHONG_STRINGS[] = {
            "高"
    };

    /**
     * Null or empty labels, and labels with neither word, map to GROUP_XIAOXUE, so this never
     * returns UNFOUND.
     */
    private static GROUP getGroup(String rGrade) {
        if (TextUtils.isEmpty(rGrade)) {
            return GROUP.GROUP_XIAOXUE;
        }

        if (rGrade.contains("初中")) {
            return GROUP.GROUP_CHUZHONG;
        }

        if (rGrade.contains("高中")) {
            return GROUP.GROUP_GAOZHONG;
        }
        return GROUP.GROUP_XIAOXUE;
    }

    public static boolean isCurrentGroup(String rGrade) {
        String grade = "";
        GROUP group = GROUP.UNFOUND;
        try {
            // Any failure reading the cached user info leaves grade empty, so the method returns
            // false.
            grade = EntityCache.getMyUserInfo().getData().getGradeLabel();
        } catch(Throwable e) {
        }
        if (TextUtils.isEmpty(grade)) {
            return false;
        }
        // The loops run in this order and a later match overwrites an earlier one. So
        // GROUP_XIAOXUE markers beat GROUP_CHUZHONG, which beats GROUP_GAOZHONG; for example, a
        // label containing only 高 gives GROUP_GAOZHONG.
        for (String item : GROUP_GAOZHONG_STRINGS) {
            if (grade.contains(item)) {
                group = GROUP.GROUP_GAOZHONG;
            }
        }
        for (String item : GROUP_CHUZHONG_STRINGS) {
            if (grade.contains(item)) {
                group = GROUP.GROUP_CHUZHONG;
            }
        }
        for (String item : GROUP_XIAOXUE_STRINGS) {
            if (grade.contains(item)) {
                group = GROUP.GROUP_XIAOXUE;
            }
        }

        // A label with no marker stays UNFOUND, which getGroup never returns, so the result is
        // false.
        return group.equals(getGroup(rGrade));
    }
}
