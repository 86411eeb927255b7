/*
 * Click listener whose onClick returns at once; attaching it makes a view clickable while taps do
 * nothing.
 */
package com.baidu.education.circle.bbs;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final CircleBbsFragment fragment;

    NoOpClickListener(CircleBbsFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        return;
    }
}
