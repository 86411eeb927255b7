/*
 * After a successful password change, this shows a toast asking the user to log in again, logs the
 * account out through SapiAccountManager, then finishes the activity.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.widget.Toast;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;

final class ModifyPwdChangeCallback implements SapiWebView.ChangePwdCallback {
    final ModifyPwdActivity activity;

    ModifyPwdChangeCallback(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        Toast.makeText(activity, "密码修改成功，请重新登录", Toast.LENGTH_SHORT).show();
        SapiAccountManager.getInstance().logout();
        activity.finish();
    }
}
