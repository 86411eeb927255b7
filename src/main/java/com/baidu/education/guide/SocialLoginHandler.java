/*
 * Starts the social login screen and waits for its result under request code 1001. The message's
 * what code is turned into a SocialType and passed as the social_type extra; nothing else in the
 * message is read.
 */
package com.baidu.education.guide;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.baidu.commonproject.common.sapi.v6.activity.SocialLoginActivity;
import com.baidu.sapi2.utils.enums.SocialType;

final class SocialLoginHandler extends Handler {

    final LoginActivity activity;

    SocialLoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Intent i = new Intent(activity, SocialLoginActivity.class);
        // the message code carries the social platform type
        i.putExtra(
                "social_type",
                SocialType.getSocialType(msg.what));
        activity.startActivityForResult(i,
                1001);
    }
}
