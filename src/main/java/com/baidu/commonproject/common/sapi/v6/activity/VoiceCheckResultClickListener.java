/*
 * Acts on the voice check response dialog once the user clicks its button. If the activity is
 * logged in with the same uid the response names, it either opens AuthWidgetActivity for
 * verification under request code 1002 or goes straight to VoiceGuideActivity and finishes. In
 * every other case it opens LoginWithUsernameActivity with the typed username under request code
 * 1001.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.commonproject.common.sapi.v6.view.ConfirmDialog;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.shell.response.VoiceCheckResponse;

final class VoiceCheckResultClickListener implements View.OnClickListener {
    final VoiceCheckActivity activity;
    final ConfirmDialog dialog;
    final VoiceCheckResponse response;

    VoiceCheckResultClickListener(VoiceCheckActivity activity, ConfirmDialog dialog, VoiceCheckResponse response) {
        this.activity = activity;
        this.dialog = dialog;
        this.response = response;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // Both conditions must hold. A logged-out user, or a session whose uid differs from the
        // response's, takes the username login branch.
        if (activity.loggedIn && SapiAccountManager.getInstance().getSession("uid").equals(response.uid)) {
            // needVerify picks between the two logged-in paths: verification first through
            // AuthWidgetActivity, with the session bduss and the response authToken, or direct
            // entry to the guide screen.
            if (response.needVerify) {
                Intent intent = new Intent(activity, AuthWidgetActivity.class);
                intent.putExtra("EXTRA_BDUSS", SapiAccountManager.getInstance().getSession("bduss"));
                intent.putExtra("EXTRA_AUTH_TOKEN", response.authToken);
                activity.startActivityForResult(intent, 1002);
            } else {
                Intent intent = new Intent(activity, VoiceGuideActivity.class);
                intent.putExtra("EXTRA_AUTH_SID", response.authSid);
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            Intent intent;
            intent = new Intent(activity, LoginWithUsernameActivity.class);
            intent.putExtra("EXTRA_USERNAME", activity.inputText);
            activity.startActivityForResult(intent, 1001);
        }
    }
}
