/*
 * Runs after an avatar upload succeeds and reloads the avatar on the activity reached through the
 * callback that posted it.
 */
package com.baidu.education.user.my;

final class UploadFinishRunnable implements Runnable {
    UploadFinishRunnable(PortraitUploadCallBack callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.activity.loadAvatar();
    }

    final PortraitUploadCallBack callback;
}
