/*
 * Runs when the user confirms the unfollow dialog: it closes the dialog, then sends an unfollow
 * for the adapter's selected group as a one-element id array. With no selection or a null group id
 * nothing is sent and the row stays.
 */
package com.baidu.education.user.my.group;

import com.baidu.education.user.my.data.mygroup.List;
import com.baidu.education.widget.dialog.DialogConfirmListener;

final class UnfollowConfirmListener implements DialogConfirmListener {
    final UserGroupActivity activity;

    UnfollowConfirmListener(UserGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.dialog.dismiss();
        List selectedGroup = activity.adapter.getSelectedItem();
        if (selectedGroup != null && selectedGroup.getGroupId() != null){
            activity.unfollowGroups(new int[]{selectedGroup.getGroupId().intValue()});
        }
    }
}
