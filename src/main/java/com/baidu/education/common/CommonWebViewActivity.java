/*
 * Shows a web page in an activity. initViews binds the title bar and the WebView, configures the
 * WebView, and then loads the URL and title passed as intent extras. If no network is connected,
 * it shows a toast and closes instead, and a missing or empty url also closes it. Navigations pass
 * through ChunmiaoWebViewClient into handleUrl, which intercepts links that carry the in-app
 * prefix.
 */
package com.baidu.education.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.education.base.SlidingBackAcitivity;
import com.baidu.education.widget.LoadingView;
import com.baidu.education.widget.dialog.ToastManager;

import java.net.URLDecoder;

import org.json.JSONObject;

public class CommonWebViewActivity extends SlidingBackAcitivity  {
    private RelativeLayout relativeLayout;
    private WebView webView;
    private LoadingView loadingView = null;

    /**
     * Created during field initialisation, so the client holds this activity before onCreate runs.
     */
    private WebViewClient webViewClient = new ChunmiaoWebViewClient(this);

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_pushmesg;
    }

    /**
     * Returns true exactly when the URL starts with the in-app prefix, whether or not the parsing
     * below succeeds. A null url throws NullPointerException at the first startsWith.
     */
    public static boolean handleUrl(final String url) {
        if (url.startsWith("http://chunmiao/#/")) {
            try {
                String hashValue = url.substring(18);
                // With no '?' in the string, indexOf gives -1 and substring throws; the empty
                // catch swallows that exception.
                String path = hashValue.substring(0, hashValue.indexOf('?'));
                if (path != null) {
                    int qIndex = hashValue.indexOf('?');
                    // Parses only when at least one character follows the '?'.
                    if (qIndex + 1 < hashValue.length()) {
                        // the query is parsed, but the result is not used
                        new JSONObject(URLDecoder.decode(hashValue.substring(qIndex + 1)));
                    }
                }
            } catch (Exception e) {
            }
        }
        return url.startsWith("http://chunmiao/#/");
    }

    @Override
    protected final void initViews() {
        webView = (WebView) findViewById(R.id.webview_pushmsg);
        loadingView = (LoadingView) findViewById(R.id.loadingview_pushmsg);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativelayout_pushmsg);

        TextView titleTextView = (TextView) findViewById(R.id.textview_titlebar_title);
        titleTextView.setText("浏览");
        /**  title more button **/
        View moreView = findViewById(R.id.textview_titlebar_more);
        moreView.setVisibility(View.GONE);
        /** title back button **/
        View backButton = findViewById(R.id.imgview_titlebar_back);
        backButton.setOnClickListener(new BackButtonListener(this));

        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Appends the marker directly to the existing user agent, with no separator.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString()
            + "CHUNMIAO-NA");

        webView.setHorizontalScrollBarEnabled(false);

        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts as connected only when an active network exists and reports itself both connected
        // and available.
        boolean isNetworkEnable = null != networkInfo
                && networkInfo.isConnected()
                && networkInfo.isAvailable();
        if (isNetworkEnable) {
            loadingView.setVisibility(View.GONE);
            loadingView.hide();
            try {
                String url = getIntent().getStringExtra("url");
                String title = getIntent().getStringExtra("title");
                ((TextView) findViewById(R.id.textview_titlebar_title)).setText(title == null ? "预览" : title);
                if (url != null && url.length() > 0) {
                    webView.loadUrl(url);
                } else {
                    finish();
                }
            } catch (Throwable e) {
            }
        } else {
            ToastManager toastManager = ToastManager.getInstance(getApplicationContext());
            toastManager.setMessage("网络出错");
            toastManager.show();
            finish();
        }

    }
}
