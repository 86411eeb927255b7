/*
 * Opens CommonWebViewActivity on a URL with a title. UriParseTask builds this runnable for type
 * code 1 and posts it to the dispatcher's main-thread handler.
 */
package com.baidu.education.common.uricenter;

import android.content.Intent;

import com.baidu.education.EducationApplication;
import com.baidu.education.common.CommonWebViewActivity;
import com.baidu.education.common.uricenter.data.DesWebViewEntity;

final class WebViewRunnable implements Runnable {
    final UriDispatcher dispatcher;
    final DesWebViewEntity entity;

    WebViewRunnable(UriDispatcher uriDispatcher, DesWebViewEntity desWebViewEntity) {
        dispatcher = uriDispatcher;
        entity = desWebViewEntity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(EducationApplication.getInstance(), CommonWebViewActivity.class);
        // Both extras come straight from the entity. Because its constructor defaults them to "",
        // keys missing from the JSON arrive as empty strings.
        intent.putExtra("url", entity.url);
        intent.putExtra("title", entity.title);
        intent.setFlags(276824064);
        EducationApplication.getInstance().startActivity(intent);
    }
}
