/*
 * Runs the banner's timed work on its message queue. Message what 1 scrolls one page and posts
 * itself again after autoScrollDelay while owner.autoScrolling stays true. Message what 2 installs
 * a fresh adapter and jumps to page arg1.
 */
package com.baidu.education.widget.homepage;

import android.os.Handler;
import android.os.Message;

final class BannerHandler extends Handler {
    final BannerPagerView owner;

    BannerHandler(BannerPagerView owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // 1: 自动滚动, 2: 设置适配器
        if (msg.what == 1) {
            if (owner.autoScrolling) {
                owner.scrollToNext();
                Message message = obtainMessage(1);
                sendMessageDelayed(message, owner.autoScrollDelay);
            }
        } else if (msg.what == 2) {
            if (owner.pager != null) {
                owner.pager.setAdapter(new BannerAdapter(owner, (byte) 0));
                owner.pager.setCurrentItem(msg.arg1);
            }
        }
    }
}
