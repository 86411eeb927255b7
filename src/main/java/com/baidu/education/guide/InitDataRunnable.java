/*
 * Runs the post-init step that the welcome activity's receiver posts about a second after the init
 * broadcast. If a session is logged in, it requests user info, whose result goes to the welcome
 * activity's callback methods. Otherwise it routes directly through navigateNext.
 */
package com.baidu.education.guide;

import com.baidu.commonproject.common.sapi.session.SessionManager;

import java.util.HashMap;

final class InitDataRunnable implements Runnable {

    final InitDataReceiver receiver;

    InitDataRunnable(InitDataReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        // The returned instance is discarded; the call is made before the static login check.
        SessionManager.getDefaultInstance();
        if (SessionManager.isLoggedIn()) {
            receiver.activity.userInfoLoader.request(2,
                    new HashMap<String, String>());
        } else {
            receiver.activity.navigateNext();
        }
    }
}
