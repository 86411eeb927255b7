/*
 * Animation listener for BBSPreviewActivity: when the animation ends it sets both the title bar
 * and the operate bar to VISIBLE, so they appear only after a show animation completes; start and
 * repeat events do nothing.
 */
package com.baidu.education.circle.bbs;

import android.view.View;
import android.view.animation.Animation;

final class ShowViewsAnimationListener implements Animation.AnimationListener {
    final BBSPreviewActivity activity;
    ShowViewsAnimationListener(BBSPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.titleBar.setVisibility(View.VISIBLE);
        activity.operateBar.setVisibility(View.VISIBLE);

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
