// Stand-in for the maker's common library (com.baidu.android.common): tells ProxyHttpClient which
// HTTP proxy the current connection needs (the system's http.proxyHost/http.proxyPort, if set).
package com.baidu.android.common.net;

import android.content.Context;

public class ConnectManager {
    private final String proxyHost;
    private final int proxyPort;

    public ConnectManager(Context context) {
        proxyHost = System.getProperty("http.proxyHost");
        int port = 80;
        try {
            port = Integer.parseInt(System.getProperty("http.proxyPort", "80"));
        } catch (NumberFormatException e) {
            // keep the default port
        }
        proxyPort = port;
    }

    String getProxyHost() {
        return proxyHost;
    }

    int getProxyPort() {
        return proxyPort;
    }
}
