/*
 * Receives the outcome of an avatar upload. Every path closes the progress dialog and shows a
 * toast. On success it also drops the cached image for the activity's avatar URL and reloads the
 * avatar one second later through UploadFinishRunnable; network and system errors only report.
 */
package com.baidu.education.user.my;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.ImageManager;
import com.baidu.education.widget.dialog.ToastManager;
import com.baidu.sapi2.shell.callback.SapiCallBack;
import com.baidu.sapi2.shell.response.SapiResponse;

final class PortraitUploadCallBack implements SapiCallBack<SapiResponse> {
    PortraitUploadCallBack(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNetworkFailed() {
        UserDetailInfoActivity.dismissProgressDialog(this.activity);
        ToastManager toastManager = ToastManager.getInstance(this.activity);
        toastManager.setIconAndResText(this.activity.getLayoutInflater(), R.drawable.prompt_error, R.string.sapi_user_profile_upload_no_network);
        toastManager.show();
    }

    @Override
    public final void onSuccess(SapiResponse sapiResponse) {
        ToastManager toastManager = ToastManager.getInstance(this.activity);
        toastManager.setIconAndResText(this.activity.getLayoutInflater(), R.drawable.prompt_correct, R.string.sapi_user_profile_upload_success);
        toastManager.show();
        UserDetailInfoActivity.dismissProgressDialog(this.activity);
        // The cache entry is removed so the reload fetches the new picture instead of the cached
        // old one.
        ImageManager.getInstance().removeCache(this.activity.avatarUrl);
        // Posting on the avatar view runs the reload on the UI thread after 1000 ms.
        this.activity.avatarView.postDelayed(new UploadFinishRunnable(this), 1000);
    }

    @Override
    public final void onSystemError(int errorCode) {
        UserDetailInfoActivity.dismissProgressDialog(this.activity);
        String res = null;
        // Known codes get a specific message, and any other code falls to the generic
        // unknown-error text.
        switch (errorCode) {
            case 160103:
                res = "用户登录状态失效，请重新登录";
                break;
            case 1605001:
                res = "上传头像格式错误";
                break;
            case 1605002:
                res = "系统错误";
                break;
            default:
                res = "未知错误";
        }
        // The numeric code is always appended, so 1605001 shows the format error text followed by
        // "：1605001".
        res = res + "：" + errorCode;
        ToastManager toastManager = ToastManager.getInstance(this.activity);
        toastManager.setIconAndText(this.activity.getLayoutInflater(), R.drawable.prompt_error, res);
        toastManager.show();
    }

    final UserDetailInfoActivity activity;

}
