/*
 * Opens ImagePickerActivity when the avatar is clicked. Its result comes back to
 * UserProfileActivity under request code 1001.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.content.Intent;
import android.view.View;

final class UserProfileAvatarClickListener implements View.OnClickListener {
    final UserProfileActivity activity;

    UserProfileAvatarClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), 1001);
    }
}
