/*
 * Reacts to the outcome of a SapiWebView login on behalf of LoginActivity. On success it copies
 * the account manager's bduss and uid into the app-wide SessionManager, persists them and then
 * calls the static LoginActivity.onLoginSuccess. A failure only shows a toast with the result
 * code, and a forgotten-password request opens ForgetPwdActivity.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.content.Intent;
import android.widget.Toast;

import com.baidu.commonproject.CommonXApplication;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.shell.listener.AuthorizationListener;

final class LoginAuthorizationListener extends AuthorizationListener {
    final LoginActivity activity;

    LoginAuthorizationListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onFailed(int resultCode, String resultMsg) {
        // The code fills the %d slot, so result code 5 gives the text 登录失败(5).
        Toast.makeText(this.activity, String.format("登录失败(%d)", new Object[]{Integer.valueOf(resultCode)}), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final boolean onForgetPwd() {
        Intent intent = new Intent(this.activity, ForgetPwdActivity.class);
        this.activity.startActivity(intent);
        return true;
    }

    @Override
    public final void onSuccess() {
       SessionManager.getInstance(CommonXApplication.getInstance()).setBduss(SapiAccountManager.getInstance().getSession("bduss"));
       SessionManager.getInstance(CommonXApplication.getInstance()).setUid(SapiAccountManager.getInstance().getSession("uid"));
       // saveSession runs after both setters, so the stored session gets the new bduss and uid
       // together.
       SessionManager.getInstance(CommonXApplication.getInstance()).saveSession();
        Toast.makeText(this.activity, "登录成功", Toast.LENGTH_SHORT).show();
        // Called statically, not on this.activity, and only after the session has been saved.
        LoginActivity.onLoginSuccess();
    }
}
