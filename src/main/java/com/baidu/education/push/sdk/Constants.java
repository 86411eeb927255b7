/*
 * Holds the SDK's shared settings: the version string, four server ports, wait and receive
 * timeouts in milliseconds, the log tag, server host names and the keys under which DataStore
 * persists its values. DEBUG is the only mutable flag, and PushServiceHelper's isQA overloads
 * overwrite it for the whole process.
 */
package com.baidu.education.push.sdk;

public class Constants {
    public static final String VERSION = "v1.3";

    public static final int SERVER_PORT0 = 8000, SERVER_PORT1 = 8001, SERVER_PORT2 = 8002, SERVER_PORT3 = 8003;
    private static int SERVER_PORT = -1;

    /**
     * The port is computed once and cached in SERVER_PORT, where the starting value of -1 marks it
     * as not yet chosen.
     */
    public static int getServerPort() {
        if (SERVER_PORT < 0) {
            switch ((int)(System.currentTimeMillis() % 4)){
                case 0 : SERVER_PORT = SERVER_PORT0;break;
                case 1 : SERVER_PORT = SERVER_PORT1;break;
                case 2 : SERVER_PORT = SERVER_PORT2;break;
                case 3 : SERVER_PORT = SERVER_PORT3;break;
                default : SERVER_PORT = SERVER_PORT0;
            }
            SERVER_PORT = SERVER_PORT0;
        }
        return SERVER_PORT;
    }

    public static final int TIMEOUT_WAIT = 1000 * 10, TIMEOUT_RECV = 1000 * 60;

    public final static String TAG = "BaiduPush";

    // Preference constants
    public final static String PREF_APPID = "appid";
    public final static String PREF_UNIQUEID = "unique_id";
    public final static String PREF_STATUS = "status";
    public final static String PREF_TOKEN = "token";

    // server address to be used
    public static final String SERVER_ADDR_ONLINE = "push.online.example";
    public static final String SERVER_ADDR_QA = "qa-test.internal.example";
    public static boolean DEBUG = true;
}
