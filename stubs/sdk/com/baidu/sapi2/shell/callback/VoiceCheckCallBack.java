// Stand-in for the account SDK (com.baidu.sapi2): outcome of an account service call.
package com.baidu.sapi2.shell.callback;

import com.baidu.sapi2.shell.response.SapiResponse;

public abstract class VoiceCheckCallBack implements SapiCallBack<SapiResponse> {
    public abstract void onBdussInvalid();

    public abstract void onFinish();

    public abstract void onLoginMergeConfirm();

    public abstract void onNotEnabled();

    public abstract void onUserForbidden();

    public abstract void onUserNotNormalized();

    public abstract void onUsernameNotExist();
}
