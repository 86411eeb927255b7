// Stand-in for the account SDK (com.baidu.sapi2): outcome of an account service call.
package com.baidu.sapi2.shell.callback;

import com.baidu.sapi2.shell.response.SapiResponse;

public abstract class VoiceLoginCallBack implements SapiCallBack<SapiResponse> {
    public abstract void onNotEnabled();

    public abstract void onFinish();
}
