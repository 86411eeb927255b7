// Stand-in for the account SDK (com.baidu.sapi2): outcome of an account service call.
package com.baidu.sapi2.shell.callback;

import com.baidu.sapi2.shell.response.SapiResponse;

public interface SapiCallBack<T extends SapiResponse> {
    void onSuccess(T response);

    void onNetworkFailed();

    void onSystemError(int code);
}
