/*
 * Reports the result of confirming a QR-code login from this app. Each failure kind shows its own
 * toast and leaves the screen open: bduss invalid, network failure, expired code, system error and
 * user not normalized. onFinish only dismisses the loading indicator. Success shows a toast with
 * the account's display name plus an optional location, then closes the activity.
 */
package com.baidu.education.guide;

import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.shell.callback.QrAppLoginCallBack;
import com.baidu.sapi2.shell.response.QrAppLoginResponse;
import com.baidu.sapi2.shell.response.SapiResponse;

final class QrLoginCallBack extends QrAppLoginCallBack {

    final LoginActivity activity;

    QrLoginCallBack(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBdussInvalid() {
        Toast.makeText(activity, "用户登录状态失效，请重新登录", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public final void onNetworkFailed() {
        Toast.makeText(activity, "网络不通，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onQrCodeInvalid() {
        Toast.makeText(activity, "抱歉，您的登录二维码已过期失效，请刷新网页重新获取",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(SapiResponse paramSapiResponse) {
        // The response is cast to the QR subtype so its location fields can be read; a null
        // response skips them and leaves the location empty.
        QrAppLoginResponse localQrAppLoginResponse = (QrAppLoginResponse) paramSapiResponse;
        SapiAccount localSapiAccount = SapiAccountManager.getInstance().getSession();
        // Parts are appended in country, province, city order, and empty ones are skipped. For
        // example, an empty country, province A and city B give AB. The prefix below is added only
        // if something was appended.
        String str = "";
        if (localQrAppLoginResponse != null) {
            if (!TextUtils.isEmpty(localQrAppLoginResponse.country)) {
                str = str + localQrAppLoginResponse.country;
            }
            if (!TextUtils.isEmpty(localQrAppLoginResponse.province)) {
                str = str + localQrAppLoginResponse.province;
            }
            if (!TextUtils.isEmpty(localQrAppLoginResponse.city)) {
                str = str + localQrAppLoginResponse.city;
            }
        }
        if (!TextUtils.isEmpty(str)) {
            str = "在" + str;
        }
        // The first %s takes the session account's display name and the second the prefixed
        // location, which is empty when no part was present.
        Toast.makeText(activity, String.format("您的帐号%s%s登录成功！", localSapiAccount.displayname, str),
                Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public final void onSystemError(int paramInt) {
        Toast.makeText(activity, String.format("网络异常，请稍后再试(%d)", Integer.valueOf(paramInt)),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onUserNotNormalized() {
        Toast.makeText(activity, "用户尚未正常化，无法使用此功能", Toast.LENGTH_SHORT).show();
    }

}
