/*
 * Closes the send screen's image popup on click; the activity's imagePopup must be non-null by
 * then.
 */
package com.baidu.education.circle.bbs;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final SendBBSActivity activity;

    DismissClickListener(SendBBSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.imagePopup.dismiss();

    }
}
