/*
 * Handles the voice check request for VoiceCheckActivity and routes the user onward from its
 * result. onSuccess records the returned uid on the activity. It then starts noise detection when
 * signUp is set, or shows a response dialog on the first check. Otherwise it opens
 * VoiceGuideActivity with the authSid and finishes. onFinish dismisses the loading indicator, the
 * merge-confirm callback disables retry before showing its dialog, and the remaining callbacks
 * only show toasts.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.content.Intent;
import android.widget.Toast;

import com.baidu.commonproject.StringResources;
import com.baidu.sapi2.shell.callback.VoiceCheckCallBack;
import com.baidu.sapi2.shell.response.SapiResponse;
import com.baidu.sapi2.shell.response.VoiceCheckResponse;

final class VoiceCheckCallback extends VoiceCheckCallBack {
    final VoiceCheckActivity activity;

    VoiceCheckCallback(VoiceCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBdussInvalid() {
        Toast.makeText(activity, "\u7528\u6237\u767b\u5f55\u72b6\u6001\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public final void onLoginMergeConfirm() {
        // disableRetry must run before the merge dialog is shown.
        VoiceCheckActivity.disableRetry(activity);
        VoiceCheckActivity.showVoiceCheckConfirmDialog(activity);
    }

    @Override
    public final void onNetworkFailed() {
        Toast.makeText(activity, StringResources.VOICE_NETWORK_FAILED, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onNotEnabled() {
        Toast.makeText(activity, "\u8bed\u97f3\u529f\u80fd\u672a\u542f\u7528", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(SapiResponse sapiresponse) {
        VoiceCheckResponse response = (VoiceCheckResponse) sapiresponse;
        // The uid is stored before branching because VoiceCheckLoginListener later reads
        // activity.uid when it opens the login screen.
        activity.uid = response.uid;
        // The order of checks matters: signUp takes priority over firstCheck. The flow leaves for
        // VoiceGuideActivity only when both are false.
        if (response.signUp) {
            activity.startNoiseDetection();
            return;
        }
        if (activity.firstCheck) {
            VoiceCheckActivity.showVoiceCheckResponseDialog(activity, response);
            return;
        }
        // The guide screen receives authSid as EXTRA_AUTH_SID. This activity then finishes, so
        // pressing back does not return to the check screen.
        Intent intent = new Intent(activity, VoiceGuideActivity.class);
        intent.putExtra("EXTRA_AUTH_SID", response.authSid);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onSystemError(int i) {
        // The error code is appended in parentheses; for example, code 42 yields "(42)" after the
        // fixed message.
        Toast.makeText(activity, (new StringBuilder()).append("\u7F51\u7EDC\u5F02\u5E38\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5").append(String.format("(%s)", new Object[]{Integer.valueOf(i)})).toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onUserForbidden() {
        Toast.makeText(activity, "\u7528\u6237\u88AB\u5C01\u7981\uFF0C\u65E0\u6CD5\u4F7F\u7528\u6B64\u529F\u80FD", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onUserNotNormalized() {
        Toast.makeText(activity, "\u7528\u6237\u5C1A\u672A\u6B63\u5E38\u5316\uFF0C\u65E0\u6CD5\u4F7F\u7528\u6B64\u529F\u80FD", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onUsernameNotExist() {
        Toast.makeText(activity, StringResources.USERNAME_NOT_EXIST, Toast.LENGTH_SHORT).show();
    }
}
