/*
 * Turns a JSON navigation string into one of six screen-opening runnables. The outer JSON gives a
 * type code under "t" and, under "d", a destination that is itself a JSON string. That destination
 * is parsed a second time into the entity class matching the type. The resulting runnable is
 * posted to the dispatcher's main-thread handler, while the parsing itself runs wherever
 * TaskScheduler runs the FutureTask.
 */
package com.baidu.education.common.uricenter;

import android.text.TextUtils;

import com.baidu.education.common.uricenter.data.DesAttachmentDetailEntity;
import com.baidu.education.common.uricenter.data.DesAttachmentListEntity;
import com.baidu.education.common.uricenter.data.DesBBSDetailEntity;
import com.baidu.education.common.uricenter.data.DesBBSListEntity;
import com.baidu.education.common.uricenter.data.DesUserCenterEntity;
import com.baidu.education.common.uricenter.data.DesWebViewEntity;
import com.baidu.education.common.uricenter.data.URIEntity;
import com.google.gson.Gson;

import java.util.concurrent.Callable;

final class UriParseTask implements Callable {
    final UriDispatcher dispatcher;
    final String uri;

    UriParseTask(UriDispatcher uriDispatcher, String str) {
        dispatcher = uriDispatcher;
        uri = str;
    }

    /**
     * Returns null in every case, and does nothing at all for an empty or null uri. For example,
     * {"t":2,"d":"{\"id\":15,\"rid\":3}"} yields a BBSDetailRunnable carrying bbsId 15 and reBBSId
     * 3.
     */
    private Void parse() {
        if (!TextUtils.isEmpty(uri)) {
            Runnable runnable;
            Gson gson = new Gson();
            URIEntity entity = null;
            try {
                // A malformed outer string is swallowed by the catch below and leaves entity null,
                // so no navigation happens.
                entity = gson.fromJson(uri, URIEntity.class);
            } catch (Exception e) {
                getClass().getSimpleName();
                e.toString();
            }
            if (entity != null) {
                // The destination must parse to a non-null object before any branch runs, so a
                // missing "d" or one holding "null" stops here. These second-stage fromJson calls
                // sit outside the try, so a malformed destination throws out of call(), where
                // FutureTask records it as the outcome.
                if (entity != null && entity.destination != null && gson.fromJson(entity.destination, Object.class) != null) {
                    // the destination JSON is shaped by the type code
                    switch (entity.type) {
                        case 1:
                            runnable = new WebViewRunnable(dispatcher, gson.fromJson(entity.destination, DesWebViewEntity.class));
                            break;
                        case 2:
                            runnable = new BBSDetailRunnable(dispatcher, gson.fromJson(entity.destination, DesBBSDetailEntity.class));
                            break;
                        case 3:
                            runnable = new AttachmentDetailRunnable(dispatcher, gson.fromJson(entity.destination, DesAttachmentDetailEntity.class));
                            break;
                        case 4:
                            runnable = new BBSListRunnable(dispatcher, gson.fromJson(entity.destination, DesBBSListEntity.class));
                            break;
                        case 5:
                            runnable = new UserCenterRunnable(dispatcher, gson.fromJson(entity.destination, DesUserCenterEntity.class));
                            break;
                        case 6:
                            runnable = new AttachmentListRunnable(dispatcher, gson.fromJson(entity.destination, DesAttachmentListEntity.class));
                            break;
                        default:
                            runnable = null;
                            break;
                    }
                    // Unknown type codes, including the default 0 when "t" is absent, leave
                    // runnable null and post nothing.
                    if (runnable != null && dispatcher.mainHandler != null) {
                        dispatcher.mainHandler.post(runnable);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final Object call() {
        return parse();
    }
}
