/*
 * Sends one token registration request. It stores the type, token and bduss for TokenSendCallback,
 * maps the numeric action to signon, signin or signout, builds a RegisterRequest and posts its
 * query through NetworkDao.
 */
package com.baidu.education.push;

import android.text.TextUtils;

import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.base.net.NetworkDao;

/**
 * token发送器
 * 
 */
public final class TokenSender {
    private Callback callback = new TokenSendCallback(this);
    SignType type;
    String token;
    String bduss;
    boolean retryOnFailure = true;

    /**
     * 发送token到服务器
     * 
     * @param type
     * @param token
     * @param bduss
     * @param action
     *            0：signon,1:signin,2:signout
     */
    public final void send(SignType type, String token, String bduss, int action) {
        this.type = type;
        this.token = token;
        // An empty BDUSS forces the stored type to ADT, which decides whether a successful reply
        // caches the token.
        if (TextUtils.isEmpty(bduss)) {
            /*
             * BDUSS为空，是为了匹配服务端不推送的条件判断
             */
            this.type = SignType.ADT;
        }
        this.bduss = bduss;

        String actionValue = "signin";
        // Any value other than 0, 1 or 2 falls back to signin.
        switch (action) {
        case 0:
            actionValue = "signon";
            break;
        case 1:
            actionValue = "signin";
            break;
        case 2:
            actionValue = "signout";
            break;
        default:
            break;
        }
        RegisterRequest registerRequest = new RegisterRequest(type, bduss, token, actionValue);
        NetworkDao networkDao = new NetworkDao();
        networkDao.requestString(registerRequest.getUrl(), registerRequest.getQuery(), callback);
    }

}
