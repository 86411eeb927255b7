// Stand-in for the account SDK (com.baidu.sapi2): outcome of an account service call.
package com.baidu.sapi2.shell.callback;

import com.baidu.sapi2.shell.response.SapiResponse;

public abstract class FillUsernameCallBack implements SapiCallBack<SapiResponse> {
    public abstract void onInvalidBduss();

    public abstract void onUserHaveUsername();

    public abstract void onUsernameAlreadyExist();

    public abstract void onUsernameFormatError();
}
