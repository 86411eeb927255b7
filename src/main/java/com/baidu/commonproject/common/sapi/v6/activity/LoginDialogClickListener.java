/*
 * On a click, loads the login page into the LoginDialogActivity's web view and then shows its
 * dialog, reading both directly from the activity's fields.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.view.View;

final class LoginDialogClickListener implements View.OnClickListener {
    final LoginDialogActivity activity;

    LoginDialogClickListener(LoginDialogActivity loginDialogActivity) {
        this.activity = loginDialogActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.webView.loadLogin();
        this.activity.dialog.show();
    }
}
