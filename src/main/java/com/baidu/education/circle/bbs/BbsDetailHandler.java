/*
 * Loads the string form of each message's object into the fragment's WebView, on the looper of the
 * thread that created the handler.
 */
package com.baidu.education.circle.bbs;

import android.os.Handler;
import android.os.Message;

final class BbsDetailHandler extends Handler {

    final BbsDetailFragment fragment;

    BbsDetailHandler(BbsDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        String url = msg.obj.toString();
        fragment.webView.loadUrl(url);
    }
}
