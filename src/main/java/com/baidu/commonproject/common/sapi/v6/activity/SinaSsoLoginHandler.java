/*
 * Starts a social login in the SinaSSOLoginActivity web view each time a message arrives,
 * converting the message's what code into a SocialType. The no-argument Handler constructor binds
 * it to the looper of the thread that creates it.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.os.Handler;
import android.os.Message;

import com.baidu.sapi2.utils.enums.SocialType;

final class SinaSsoLoginHandler extends Handler {
    final SinaSSOLoginActivity activity;

    SinaSsoLoginHandler(SinaSSOLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // message.what carries the social type to log in with
        activity.webView.loadSocialLogin(SocialType.getSocialType(message.what));
    }
}
