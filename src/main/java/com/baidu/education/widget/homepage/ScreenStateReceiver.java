package com.baidu.education.widget.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops the banner's auto-scroll while the screen is off and resumes it once the user unlocks.
 */
final class ScreenStateReceiver extends BroadcastReceiver {
    final BannerPagerView owner;

    ScreenStateReceiver(BannerPagerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            owner.pagerEnabled = false;
            owner.updateAutoScroll();
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            owner.pagerEnabled = true;
            owner.updateAutoScroll();
        }
    }
}
