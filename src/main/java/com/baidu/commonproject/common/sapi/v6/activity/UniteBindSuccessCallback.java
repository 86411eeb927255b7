/*
 * After a successful bind, shows a toast built by inserting the account's displayname at %s in a
 * format string. The bduss and ptoken arguments are not used, and the activity stays open.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.widget.Toast;

import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiWebView;

final class UniteBindSuccessCallback implements SapiWebView.UniteBindCallback {
    final UniteBindActivity activity;

    UniteBindSuccessCallback(UniteBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String bduss, String ptoken, SapiAccount sapiaccount) {
        Toast.makeText(activity, String.format("\u5e10\u53f7%s\u7ed1\u5b9a\u6210\u529f", new Object[]{sapiaccount.displayname}), Toast.LENGTH_SHORT).show();
    }
}
