// Stand-in for the account SDK (com.baidu.sapi2): outcome of an account service call.
package com.baidu.sapi2.shell.callback;

import com.baidu.sapi2.shell.response.SapiResponse;

public abstract class QrAppLoginCallBack implements SapiCallBack<SapiResponse> {
    public abstract void onBdussInvalid();

    public abstract void onFinish();

    public abstract void onQrCodeInvalid();

    public abstract void onUserNotNormalized();
}
