/*
 * Starts SocialLoginActivity for a result with request code 1001 when a message arrives.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.baidu.sapi2.utils.enums.SocialType;

final class SocialLoginHandler extends Handler {
    final LoginActivity activity;

    SocialLoginHandler(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // message.what carries the social login type code, which is looked up here and passed on
        // under the social_type extra key.
        SocialType socialType = SocialType.getSocialType(message.what);
        Intent intent = new Intent(this.activity, SocialLoginActivity.class);
        intent.putExtra("social_type", socialType);
        this.activity.startActivityForResult(intent, 1001);
    }
}
