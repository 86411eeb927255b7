/*
 * When the login web view reports it is finished, this finishes whichever activity the static
 * LoginFragment.hostActivity currently holds.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import com.baidu.sapi2.SapiWebView;

final class LoginFragmentFinishCallback implements SapiWebView.OnFinishCallback {
    final LoginFragment fragment;

    LoginFragmentFinishCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        LoginFragment.hostActivity.finish();
    }
}
