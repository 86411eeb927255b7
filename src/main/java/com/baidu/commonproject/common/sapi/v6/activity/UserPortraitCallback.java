/*
 * Receives the user info lookup for UserProfileActivity and starts the avatar download from it. On
 * a successful response with a non-empty portrait URL, the URL plus a timestamp query is stored in
 * activity.avatarUrl. That URL is then passed to a new PortraitDownloadTask, whose handle is kept
 * in activity.loadTask. An invalid login and system errors show toasts, while network failure and
 * onFinish do nothing.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.sapi2.shell.callback.GetUserInfoCallBack;
import com.baidu.sapi2.shell.response.GetUserInfoResponse;
import com.baidu.sapi2.shell.response.SapiResponse;

final class UserPortraitCallback extends GetUserInfoCallBack {
    final UserProfileActivity activity;

    UserPortraitCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBdussInvalid() {
        Toast.makeText(activity, "\u7528\u6237\u767b\u5f55\u72b6\u6001\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onNetworkFailed() {
    }

    @Override
    public final void onSuccess(SapiResponse sapiresponse) {
        GetUserInfoResponse getuserinforesonse = (GetUserInfoResponse) sapiresponse;
        // A null response or an empty portrait leaves avatarUrl and loadTask unchanged and starts
        // no download.
        if (getuserinforesonse != null && !TextUtils.isEmpty(getuserinforesonse.portrait)) {
            // the timestamp parameter bypasses cached portrait images
            activity.avatarUrl = (new StringBuilder()).append(getuserinforesonse.portrait).append("?cdnversion=").append(System.currentTimeMillis()).toString();
            activity.loadTask = new PortraitDownloadTask(activity, (byte) 0).execute(new String[]{activity.avatarUrl});
        }
    }

    @Override
    public final void onSystemError(int i) {
        // The system error code is appended directly after a fixed prefix in the toast text.
        Toast.makeText(activity, (new StringBuilder()).append("\u83B7\u53D6\u7528\u6237\u5934\u50CF\u5931\u8D25\uFF1A").append(i).toString(), Toast.LENGTH_SHORT).show();
    }
}
