/*
 * Handles the outcome of account-SDK authorization for the login screen. Failure shows a toast
 * with the error code and closes the activity, and forgot-password opens the recovery screen.
 * Success copies the SDK's bduss and uid into the app's session store and persists it. It then
 * notifies LoginActivity, issues the activity's follow-up request and sends a statistics event.
 */
package com.baidu.education.guide;

import android.content.Intent;
import android.widget.Toast;

import com.baidu.commonproject.CommonXApplication;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.commonproject.common.sapi.v6.activity.ForgetPwdActivity;
import com.baidu.education.cache.StatHelper;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.shell.listener.AuthorizationListener;

import java.util.HashMap;

final class LoginAuthListener extends AuthorizationListener {

    final LoginActivity activity;

    LoginAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailed(int paramInt, String paramString) {
        // %d renders the numeric failure code, so code 3 gives a message ending in (3).
        Toast.makeText(activity, String.format("登录失败(%d)", Integer.valueOf(paramInt)),
                Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public final boolean onForgetPwd() {
        Intent localIntent = new Intent(activity, ForgetPwdActivity.class);
        activity.startActivity(localIntent);
        return true;
    }

    @Override
    public final void onSuccess() {
        // Both fields are read from the SDK session by key and written into the shared
        // SessionManager before saveSession, so the persisted session holds both, and it is saved
        // before the follow-up request is issued.
        SessionManager.getInstance(CommonXApplication.getContext()).setBduss(SapiAccountManager
                .getInstance().getSession("bduss"));
        SessionManager.getInstance(CommonXApplication.getContext()).setUid(SapiAccountManager.getInstance()
                .getSession("uid"));
        SessionManager.getInstance(CommonXApplication.getContext()).saveSession();
        Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
        LoginActivity.onLoginSucceeded();
        activity.requestManager.request(0, new HashMap<String, String>());
        StatHelper.sendEvent("browse_click_v1");
    }
}
