/*
 * Runs after a successful portrait upload and makes UserProfileActivity load the avatar again,
 * reaching the activity through the stored callback.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

final class PortraitUploadFinishRunnable implements Runnable {
    final PortraitUploadCallback callback;

    PortraitUploadFinishRunnable(PortraitUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.loadAvatar();
    }

}
