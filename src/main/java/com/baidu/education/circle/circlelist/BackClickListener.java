/*
 * Closes the circle list screen by finishing the activity when the title bar's back image is
 * tapped.
 */
package com.baidu.education.circle.circlelist;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final CircleListActivity activity;

    BackClickListener(CircleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
