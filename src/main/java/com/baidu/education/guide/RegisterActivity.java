/*
 * Hosts a SapiWebView on the registration page. It wires the error views, a finish callback and an
 * authorization listener, each given this activity, and then starts loading.
 */
package com.baidu.education.guide;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.sapi.v6.errorview.ErrorViewHelper;
import com.baidu.sapi2.SapiWebView;

public class RegisterActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_sapi_webview_);
        SapiWebView sapiWebView = (SapiWebView) findViewById(R.id.sapi_webview);
        ErrorViewHelper.initErrorViews(this, sapiWebView);
        // Both listeners are attached before loadRegist, so any event during or after the load
        // reaches them.
        sapiWebView.setOnFinishCallback(new RegisterFinishCallback(this));
        sapiWebView.setAuthorizationListener(new RegisterAuthListener(this));
        sapiWebView.loadRegist();
    }
}
