// Stand-in for the maker's common library (com.baidu.android.common): an Apache HttpClient that
// goes through the proxy ConnectManager names (the speech code posts through it).
package com.baidu.android.common.net;

import android.content.Context;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;

@SuppressWarnings("deprecation")
public class ProxyHttpClient extends DefaultHttpClient {
    public ProxyHttpClient(Context context, ConnectManager connectManager) {
        if (connectManager.getProxyHost() != null && connectManager.getProxyHost().length() > 0) {
            getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
                    new HttpHost(connectManager.getProxyHost(), connectManager.getProxyPort()));
        }
    }
}
