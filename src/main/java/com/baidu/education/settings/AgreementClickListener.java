/*
 * Turns a tap on the agreement link into a JSON command string and hands it to UriDispatcher.
 */
package com.baidu.education.settings;

import android.view.View;

import com.baidu.education.common.uricenter.UriDispatcher;
import com.google.gson.JsonObject;

final class AgreementClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AgreementClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("t", Integer.valueOf(1));
        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("url",
                "http://m.portal.example/topic/page/agreement");
        jsonObject1.addProperty("title", "用户协议");
        String intentStr = jsonObject1.toString();
        // "d" holds the inner object as an escaped string, not a nested object, giving
        // {"t":1,"d":"{\"url\":...,\"title\":...}"}.
        jsonObject.addProperty("d", intentStr);

        String uri = jsonObject.toString();

        UriDispatcher.getInstance().parseUri(uri);
    }
}
