/*
 * Shows one image, taken from the "url" Intent extra, in a zoomable ScaleView. The screen has a
 * title bar, a loading view and an error view with retry. The image is fetched through the
 * Universal Image Loader singleton with a BitmapImageLoadingListener that is given this activity.
 * The tap listeners and the error-view handlers are also built with this activity. A click on the
 * title-bar back button or on the outer layout closes the activity.
 */
package com.baidu.education.circle.bbs;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.education.base.BaseFragmentActivity;
import com.baidu.education.widget.LoadingView;
import com.baidu.education.widget.image.ScaleView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BitmapPreviewActivity extends BaseFragmentActivity implements View.OnClickListener {
    private final String TAG = BitmapPreviewActivity.class.getName();

    /** 顶部toolbar */
    private View titleBar;
    /** scaleview */
    private ScaleView imageView;
    RelativeLayout errorView;

    LoadingView loadingView = null;

    /**
     * Also hides the error view. initViews must have run first, because both views are used
     * without null checks.
     */
    final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
        errorView.setVisibility(View.GONE);
    }

    final void loadImage(final String url) {
        // Loading results are delivered to the BitmapImageLoadingListener, not returned here.
        ImageLoader.getInstance().displayImage(url, imageView, new BitmapImageLoadingListener(this));
    }

    final void showError() {
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
    }

    final void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
    }

    @Override
    protected final void initViews() {

        String url = "";

        // A missing, empty or unreadable url ends the activity before any view is touched.
        try {
            url = getIntent().getStringExtra("url");
        } catch (Throwable t) {
            url = "";
        }
        if (url == null || url.length() == 0) {
            finish();
            return;
        }

        // 标题栏
        titleBar = findViewById(R.id.layout_picpreview_titlebar);
        titleBar.findViewById(R.id.imgview_titlebar_back).setOnClickListener(this);
        titleBar.findViewById(R.id.textview_titlebar_more).setVisibility(View.GONE);
        ((TextView) titleBar.findViewById(R.id.textview_titlebar_title)).setText("图片预览");

        imageView = (ScaleView) findViewById(R.id.imgview_picpreview);
        imageView.setOnScaleTapListener(new BitmapScaleTapListener(this));
        imageView.setOnViewTapListener(new BitmapViewTapListener(this));

        // Clicks on the outer layout go to onClick, the same as the back button.
        findViewById(R.id.relativelayout_picpreview).setOnClickListener(this);

        loadingView = (LoadingView) findViewById(R.id.loadingview_picpreview);
        errorView = (RelativeLayout) findViewById(R.id.relativelayout_picpreview_error);
        if (errorView != null) {
            TextView errorIdentifier = (TextView) errorView.findViewById(R.id.empty_view_divider_id);
            Button retryBtn = (Button) errorView.findViewById(R.id.empty_view_refresh_id);
            retryBtn.setOnClickListener(new BitmapRetryClickListener(BitmapPreviewActivity.this, errorIdentifier));
            TextView setNetworkBtn = (TextView) errorView.findViewById(R.id.empty_view_setting_network_id);
            setNetworkBtn.setOnClickListener(new BitmapSettingsClickListener(BitmapPreviewActivity.this));
        }

        // The image load starts only after every listener has been set.
        loadImage(url);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_picpreview;
    }

    @Override
    public void onClick(final View v) {
        finish();
    }
}
