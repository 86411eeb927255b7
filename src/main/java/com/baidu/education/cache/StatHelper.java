/*
 * Sends a non-empty event name to StatService, using the name as both event id and label with a
 * count of 1.
 */
package com.baidu.education.cache;

import android.text.TextUtils;

import com.baidu.education.EducationApplication;
import com.baidu.mobstat.StatService;

public final class StatHelper {
   
    public static void sendEvent(String event) {
        if (!TextUtils.isEmpty(event)) {
            StatService.onEvent(EducationApplication.getContext(), event, event, 1);
        }
    }
}
