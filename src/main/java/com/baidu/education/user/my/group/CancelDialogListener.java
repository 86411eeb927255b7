/*
 * Dismisses the activity's unfollow confirmation dialog when the user cancels it, without sending
 * any unfollow request.
 */
package com.baidu.education.user.my.group;

import com.baidu.education.widget.dialog.DialogCancelListener;

final class CancelDialogListener implements DialogCancelListener {
    final UserGroupActivity activity;

    CancelDialogListener(UserGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        activity.dialog.dismiss();
    }
}
