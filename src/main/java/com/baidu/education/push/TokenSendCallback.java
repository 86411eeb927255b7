/*
 * Handles the server reply to a TokenSender request. When status.code is 0 for an ADT send, it
 * stores the token as push_last_token so that syncToken stops resending it. On an error it resends
 * once with the same type, token and bduss, using action 2.
 */
package com.baidu.education.push;

import com.baidu.commonproject.util.PreferenceStore;
import com.baidu.commonproject.base.Callback;
import com.baidu.education.EducationApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送回调
 * 
 */
final class TokenSendCallback implements Callback {
    final TokenSender tokenSender;

    TokenSendCallback(TokenSender tokenSender) {
        this.tokenSender = tokenSender;
    }

    @Override
    public final void onSuccess(int tag, Object object) {
        // Non-string replies and replies without status or code are ignored; AUT and DUT successes
        // are not recorded.
        if (object instanceof String) {
            try {
                JSONObject jsonObject = new JSONObject(object.toString());
                if (!jsonObject.has("status")) {
                    return;
                }
                jsonObject = jsonObject.getJSONObject("status");
                if (jsonObject.has("code")) {
                    int code = jsonObject.getInt("code");
                    if (0 == code && tokenSender.type == SignType.ADT) {
                        // 缓存已发送的token
                        PreferenceStore.getInstance(EducationApplication.getInstance()).put("push_last_token", tokenSender.token);
                        // 发送成功，不需要重试
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void onError(int tag, Object object) {
        // 发送失败，重试一次
        if (tokenSender.retryOnFailure) {
            // The flag is cleared before resending through the same TokenSender and callback, so a
            // second failure ends the retries.
            tokenSender.retryOnFailure = false;
            // 注销
            tokenSender.send(tokenSender.type, tokenSender.token, tokenSender.bduss, 2);
        }

    }
}
