/*
 * Animation listener for BBSPreviewActivity: when the animation ends it sets both the title bar
 * and the operate bar to GONE, so they disappear only after a hide animation finishes; start and
 * repeat events do nothing.
 */
package com.baidu.education.circle.bbs;

import android.view.View;
import android.view.animation.Animation;

final class HideViewsAnimationListener implements Animation.AnimationListener{
    final BBSPreviewActivity activity;
    HideViewsAnimationListener(BBSPreviewActivity activity){
        this.activity=activity;
    }
    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.titleBar.setVisibility(View.GONE);
        activity.operateBar.setVisibility(View.GONE);

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
