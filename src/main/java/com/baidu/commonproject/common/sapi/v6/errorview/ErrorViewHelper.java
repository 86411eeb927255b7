/*
 * Adds a no-network overlay to a web page. initErrorViews builds a centred TextView, makes it
 * visible only if no network is connected at setup time, and inserts it into the web view's
 * parent. Tapping the overlay hides it and reloads the page when hasNetwork reports a connection,
 * and does nothing otherwise.
 */
package com.baidu.commonproject.common.sapi.v6.errorview;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.commonproject.R;
import com.baidu.sapi2.SapiWebView;

/**
 * 网页的无网络提示：无网络时盖在网页上，点击后有网络则重新加载
 */
public final class ErrorViewHelper {

	private ErrorViewHelper() {
	}

	/**
	 * 把提示放在网页所在的容器里（网页须已有父容器）
	 */
	public static void initErrorViews(Activity activity, final SapiWebView webView) {
		// With no parent ViewGroup there is nowhere to insert the overlay, so the page runs
		// without it.
		if (!(webView.getParent() instanceof ViewGroup)) {
			return;
		}
		final Context context = activity;
		final TextView errorView = new TextView(activity);
		errorView.setGravity(Gravity.CENTER);
		errorView.setText(R.string.sapi_error_retry);
		errorView.setTextColor(activity.getResources().getColor(R.color.sapi_text_hint));
		errorView.setBackgroundColor(activity.getResources().getColor(R.color.sapi_page_bg));
		errorView.setVisibility(hasNetwork(context) ? View.GONE : View.VISIBLE);
		errorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (hasNetwork(context)) {
					errorView.setVisibility(View.GONE);
					webView.reload();
				}
			}
		});
		ViewGroup parent = (ViewGroup) webView.getParent();
		// Index plus one places the overlay after the web view, so a parent that stacks its
		// children draws it on top. Reusing the web view's layout params gives it the same size
		// and placement.
		parent.addView(errorView, parent.indexOfChild(webView) + 1, webView.getLayoutParams());
	}

	private static boolean hasNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo returns null, which counts as offline.
		return info != null && info.isConnected();
	}
}
