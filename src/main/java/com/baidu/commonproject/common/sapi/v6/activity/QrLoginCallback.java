/*
 * Reports the outcome of a QR-code app login for LoginActivity with short toasts. The failure
 * callbacks (invalid login state, expired QR code, network or system error, account not
 * normalized) each show a message and leave the activity open. onFinish only calls the activity's
 * onRequestFinished. onSuccess builds a greeting from the session's display name and the location
 * in the response, and then closes the activity.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.shell.callback.QrAppLoginCallBack;
import com.baidu.sapi2.shell.response.QrAppLoginResponse;
import com.baidu.sapi2.shell.response.SapiResponse;

final class QrLoginCallback extends QrAppLoginCallBack {
    final LoginActivity activity;

    QrLoginCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onBdussInvalid() {
        Toast.makeText(this.activity, "用户登录状态失效，请重新登录", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish() {
        this.activity.onRequestFinished();
    }

    @Override
    public final void onNetworkFailed() {
        Toast.makeText(this.activity, "网络不通，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onQrCodeInvalid() {
        Toast.makeText(this.activity, "抱歉，您的登录二维码已过期失效，请刷新网页重新获取", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(SapiResponse sapiResponse) {
        // The response is cast to QrAppLoginResponse. If it is null, the location part is skipped
        // and the greeting has no place in it.
        QrAppLoginResponse qrAppLoginResponse = (QrAppLoginResponse) sapiResponse;
        SapiAccount session = SapiAccountManager.getInstance().getSession();
        // Country, province and city are joined with no separator, skipping empty ones. For
        // example, country A, an empty province and city C give AC.
        String str = "";
        if (qrAppLoginResponse != null) {
            if (!TextUtils.isEmpty(qrAppLoginResponse.country)) {
                str = str + qrAppLoginResponse.country;
            }
            if (!TextUtils.isEmpty(qrAppLoginResponse.province)) {
                str = str + qrAppLoginResponse.province;
            }
            if (!TextUtils.isEmpty(qrAppLoginResponse.city)) {
                str = str + qrAppLoginResponse.city;
            }
        }
        // With a location, the second slot gets 在 followed by the joined text; without one it gets
        // an empty string, so the rest of the sentence is the same in both cases.
        String format = !TextUtils.isEmpty(str) ? String.format("您的帐号%s%s登录成功！", new Object[]{session.displayname, "在" + str}) : String.format("您的帐号%s%s登录成功！", new Object[]{session.displayname, ""});
        Toast.makeText(this.activity, format, Toast.LENGTH_SHORT).show();
        // Only the success path closes the activity here.
        this.activity.finish();
    }

    @Override
    public final void onSystemError(int resultCode) {
        // The result code fills the %d slot at the end of the message.
        Toast.makeText(this.activity, String.format("网络异常，请稍后再试(%d)", new Object[]{Integer.valueOf(resultCode)}), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onUserNotNormalized() {        Toast.makeText(this.activity, "用户尚未正常化，无法使用此功能", Toast.LENGTH_SHORT).show();
    }
}
