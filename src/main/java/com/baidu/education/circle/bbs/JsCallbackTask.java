/*
 * Runnable that answers a JavaScript call for BbsDetailFragment: callbackName serves as a format
 * string into which result is inserted, "{}" unless setResult ran first, and the script goes to
 * the fragment's jsHandler as a Message. Afterwards the callback is removed from jsCallbacks, even
 * when no script was sent.
 */
package com.baidu.education.circle.bbs;

import android.os.Message;

import org.json.JSONObject;

final class JsCallbackTask implements Runnable {
    final BbsDetailFragment owner;
    String tag;
    JSONObject params;
    String callbackName;
    String result = "{}";

    public JsCallbackTask(BbsDetailFragment bbsDetailFragment,String tag, JSONObject params, String callbackName) {
        this.owner = bbsDetailFragment;
        this.tag = "";
        this.tag = tag;
        this.params = params;
        this.callbackName = callbackName;
    }

    public final void setResult(String result) {
        this.result = result;
    }

    @Override
    public final void run() {
        tag.equals("comment_send");
        if (owner.webView != null && callbackName != null) {
            // For example, callbackName "cb(%s)" with result "{}" yields "cb({})".
            final String jscript = String.format(callbackName, result);
            Message message = new Message();
            message.obj = jscript;
            owner.jsHandler.sendMessage(message);
        }
        owner.jsCallbacks.remove(callbackName);
    }
}
