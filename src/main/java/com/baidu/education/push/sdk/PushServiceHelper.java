/*
 * Gives apps a thin entry point to the push service. Each instance forwards start and stop to the
 * single PushServiceManager, and static methods read the stored token and the SDK version. The
 * isQA overloads set the process-wide Constants.DEBUG flag before starting, while the other
 * overloads leave it unchanged. Class-based overloads route deliveries to services, and
 * action-based overloads route them to broadcasts.
 */
package com.baidu.education.push.sdk;

import android.app.Service;
import android.content.Context;

import java.util.Map;

public class PushServiceHelper {
    private PushServiceManager mManager = null;

    /**
     * All helpers share one manager, so stopping through any helper stops the service for every
     * helper.
     */
    public PushServiceHelper(Context context) {
        mManager = PushServiceManager.getInstance(context);
    }

    /**
     * DataStore.init must run first, or the lookup only sees the empty in-memory object. Returns
     * null if no token has been stored.
     */
    public static String getToken(Context context) {
        DataStore.init(context);
        String token = DataStore.get(Constants.PREF_TOKEN, null);
        return token;
    }

    public static String getVersion() {
        return Constants.VERSION;
    }

    /**
     * Passes null tags and returns whatever the manager returns. Has no effect if the manager is
     * already running.
     */
    public int start(int appId, String uniqueIdPrefix, Class<? extends Service> messageService, Class<? extends Service> tokenService, String version) {
        return mManager.start(appId, uniqueIdPrefix, messageService, tokenService, version, null);
    }

    public int start(int appId, String uniqueIdPrefix, Class<? extends Service> messageService, Class<? extends Service> tokenService, String version, boolean isQA) {
        Constants.DEBUG = isQA;
        return mManager.start(appId, uniqueIdPrefix, messageService, tokenService, version, null);
    }

    public int start(int appId, String uniqueIdPrefix, Class<? extends Service> messageService, Class<? extends Service> tokenService, String version, boolean isQA, Map<String, String> tags) {
        Constants.DEBUG = isQA;
        return mManager.start(appId, uniqueIdPrefix, messageService, tokenService, version, tags);
    }

    public int start(int appId, String uniqueIdPrefix, String messageAction, String tokenAction, String version) {
        return mManager.start(appId, uniqueIdPrefix, messageAction, tokenAction, version, null);
    }

    public int start(int appId, String uniqueIdPrefix, String messageAction, String tokenAction, String version, Map<String, String> tags) {
        return mManager.start(appId, uniqueIdPrefix, messageAction, tokenAction, version, tags);
    }

    public int start(int appId, String uniqueIdPrefix, String messageAction, String tokenAction, String version, boolean isQA) {
        Constants.DEBUG = isQA;
        return mManager.start(appId, uniqueIdPrefix, messageAction, tokenAction, version, null);
    }

    public int start(int appId, String uniqueIdPrefix, String messageAction, String tokenAction, String version, boolean isQA, Map<String, String> tags) {
        Constants.DEBUG = isQA;
        return mManager.start(appId, uniqueIdPrefix, messageAction, tokenAction, version, tags);
    }

    public void stop() {
        mManager.stop();
    }
}
