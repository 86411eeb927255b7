/*
 * A click listener that ignores every click. It holds a UserProfileActivity reference but never
 * uses it.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.view.View;

final class UserProfileNoOpClickListener implements View.OnClickListener {
    final UserProfileActivity activity;

    UserProfileNoOpClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
