/*
 * Handles the result of a portrait upload for UserProfileActivity. Each of the three outcomes
 * dismisses the progress dialog. On success a toast is shown, and one second later
 * PortraitUploadFinishRunnable reloads the avatar. Network and system errors show a toast about
 * the failure instead.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.widget.Toast;

import com.baidu.commonproject.StringResources;
import com.baidu.sapi2.shell.callback.SapiCallBack;
import com.baidu.sapi2.shell.response.SapiResponse;

final class PortraitUploadCallback implements SapiCallBack<SapiResponse> {
    final UserProfileActivity activity;

    PortraitUploadCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNetworkFailed() {
        activity.dismissProgress();
        Toast.makeText(activity, StringResources.PORTRAIT_UPLOAD_NETWORK_FAILED, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(SapiResponse sapiresponse) {
        Toast.makeText(activity, StringResources.PORTRAIT_UPLOAD_SUCCESS, Toast.LENGTH_SHORT).show();
        activity.dismissProgress();
        // The reload is posted on avatarView with a 1000 ms delay, so it runs on the UI thread one
        // second after the success toast appears.
        activity.avatarView.postDelayed(new PortraitUploadFinishRunnable(this), 1000L);
    }

    @Override
    public final void onSystemError(int i) {
        // This default message is kept for any code that is not listed in the switch. The code
        // itself is appended afterwards in every case.
        String errorMsg = "\u672A\u77E5\u9519\u8BEF";
        activity.dismissProgress();
        switch (i) {
            default:
                break;
            case 1605002:
                errorMsg = "\u7CFB\u7EDF\u9519\u8BEF";
                break;
            case 1605001:
                errorMsg = "\u4E0A\u4F20\u5934\u50CF\u683C\u5F0F\u9519\u8BEF";
                break;
            case 160103:
                errorMsg = "\u7528\u6237\u767B\u5F55\u72B6\u6001\u5931\u6548\uFF0C\u8BF7\u91CD\u65B0\u767B\u5F55";
                break;
        }
        // For example, code 1605001 selects its own message, which is then followed by a separator
        // character and the number 1605001.
        errorMsg = (new StringBuilder()).append(errorMsg).append("\uFF1A").append(i).toString();
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
