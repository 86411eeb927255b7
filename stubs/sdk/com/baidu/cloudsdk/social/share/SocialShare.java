// Stand-in for the social share SDK (com.baidu.cloudsdk): no network and no share target app; a
// share with content and a known target is logged and reported complete to the listener, one
// without content or target is reported as an error. Answers come on the main thread.
package com.baidu.cloudsdk.social.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.social.core.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocialShare {
    private static SocialShare instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private SocialShare() {
    }

    public static synchronized SocialShare getInstance(Context context) {
        if (instance == null) {
            instance = new SocialShare();
        }
        return instance;
    }

    /** Drops the shared instance. */
    public static synchronized void clean() {
        instance = null;
    }

    public void share(final ShareContent content, final String mediaType, final IBaiduListener listener,
            boolean isFullScreen) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isMediaType(mediaType)) {
                    listener.onError(new BaiduException("unknown media type " + mediaType));
                } else if (content == null
                        || (TextUtils.isEmpty(content.getContent()) && TextUtils.isEmpty(content.getLinkUrl()))) {
                    listener.onError(new BaiduException("nothing to share"));
                } else {
                    Log.i("socialshare", mediaType + ": " + content.getTitle() + " / " + content.getContent()
                            + " " + content.getLinkUrl());
                    try {
                        listener.onComplete(new JSONObject().put("media_type", mediaType));
                    } catch (JSONException e) {
                        listener.onError(new BaiduException(e.getMessage()));
                    }
                }
            }
        });
    }

    private static boolean isMediaType(String name) {
        for (MediaType type : MediaType.values()) {
            if (type.toString().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
