// Stand-in for the account SDK (com.baidu.sapi2): the outcome of a sign-in page of SapiWebView.
package com.baidu.sapi2.shell.listener;

public abstract class AuthorizationListener {
    public abstract void onSuccess();

    public abstract void onFailed(int code, String msg);

    /** The "forgot password" link; false lets the web view open its own page. */
    public boolean onForgetPwd() {
        return false;
    }
}
