/*
 * Previews one document in a WebView, with a title bar and an operation bar for collecting and
 * sharing it. initViews reads the "doc_id" extra, wires the views, and starts two loads side by
 * side: the preview page in the WebView and the attachment metadata through docLoader. The WebView
 * clients and onPageState hide the loading view when the page ends. onSuccess stores the
 * AttachmentEntity, which the collect button and the share title depend on. Collect and
 * remove-collect replies come back to the same onSuccess, which flips the stored favourite flag
 * and the shown count. A double tap on the WebView slides both toolbars in or out and toggles
 * fullscreen.
 */
package com.baidu.education.circle.bbs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.base.SlidingBackAcitivity;
import com.baidu.education.circle.bbs.request.BBSRequestFactory;
import com.baidu.education.circle.bbs.request.CollectRequestFactory;
import com.baidu.education.circle.bbs.data.attachment.AttachmentEntity;
import com.baidu.education.circle.bbs.data.collect.CollectEntity;
import com.baidu.education.circle.bbs.data.removecollect.RemoveCollectEntity;
import com.baidu.education.circle.bbs.share.ShareActivity;
import com.baidu.education.cache.MiscUtils;
import com.baidu.education.guide.LoginActivity;
import com.baidu.education.widget.LoadingView;
import com.baidu.education.widget.dialog.ToastManager;

import java.util.HashMap;

/**
 * BBS 预览
 * 
 */
public class BBSPreviewActivity extends SlidingBackAcitivity implements
        View.OnClickListener, View.OnTouchListener, Callback {
    private final String TAG = BBSPreviewActivity.class.getName();

    /** 顶部toolbar */
    View titleBar;
    /** 底部toolbar */
    View operateBar;
    /** 收藏状态图标 */
    private ImageView collectIcon = null;
    /** loading */
    private LoadingView loadingView = null;
    /** webview */
    private WebView webView = null;
    /** 附件数据是否已经加载完成 */
    private boolean loaded = false;
    /** API获取的数据实体 */
    private AttachmentEntity attachment;
    /** 页面是否已经加载完成 */
    boolean pageFinished = false;
    /** 刷新错误界面 */
    private RelativeLayout errorView;
    /** 附件 id */
    private String docId = "";
    /** 分享标题 */
    private String shareTitle = "我从春苗家长分享了一份好资料，你也来看看吧";
    /** 分享链接 */
    private String shareUrl = "";
    /**
     * Requests the attachment metadata with request code 4. The replies arrive in onSuccess or
     * onError because this activity is passed in as the Callback.
     */
    private BBSRequestFactory docLoader;
    private TextView favCountView;
    /**
     * Sends collect requests (code 1) and remove-collect requests (code 2). Their replies also
     * reach this activity's onSuccess and onError.
     */
    private CollectRequestFactory collectLoader;
    private GestureDetector mGestureDetector;
    /**
     * Keeps every navigation inside this WebView and records the current page URL in shareUrl.
     * Sharing therefore sends whichever page is on screen, not only the first preview URL.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // 都使用自己的webview打开网页
            view.loadUrl(url);
            // The new URL is recorded before the page starts to load. Returning true tells the
            // WebView the app has handled the navigation itself.
            shareUrl = url;
            return true;

        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            shareUrl = url;
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            shareUrl = url;

            // If automatic image loading is off, it is turned on once the page ends.
            // onProgressChanged may already have done this after progress passed 30.
            if(!view.getSettings().getLoadsImagesAutomatically())
                view.getSettings().setLoadsImagesAutomatically(true);

            // Marks the page as done and hides the loading view, the same as the "load_finish"
            // notice handled by onPageState.
            pageFinished = true;
            hideLoading();
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Turns image loading back on once progress is above 30 out of 100. For example, it
            // turns on at 31 but not at 30.
            if(newProgress > 30 && !view.getSettings().getLoadsImagesAutomatically()){
                view.getSettings().setLoadsImagesAutomatically(true);
            }
            Log.d(TAG, "page loading progress:" + newProgress);
            super.onProgressChanged(view, newProgress);
        }
    };

    /** 网页通知加载结束时隐藏 loading */
    void onPageState(final String state) {
        // Any state string other than "load_finish" is ignored.
        if ("load_finish".equals(state)) {
            pageFinished = true;
            hideLoading();
        }
    }

    /**
     * Fetches the metadata for docId. loaded stays false until onSuccess receives the
     * AttachmentEntity, and until then a double-tap show keeps the operation bar hidden.
     */
    final void loadDoc() {
        loaded = false;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("doc_id", docId);

        docLoader.request(4, params);

    }

    final void loadPreviewUrl() {


        // Builds the preview URL from a fixed base and docId and stores it in shareUrl before the
        // checks below. shareUrl holds it even when the WebView never loads it.
        shareUrl = new DocPreviewUrlBuilder("http://m.docs.example/docpreview/view/", docId)
                .buildUrl();

        pageFinished = false;
        // Returns without loading when the WebView is missing, the URL is empty, or
        // MiscUtils.isValidCourseUrl rejects it. In that case pageFinished stays false and the
        // loading view stays visible.
        if (webView == null || TextUtils.isEmpty(shareUrl)
                || !MiscUtils.isValidCourseUrl(shareUrl)) {
            return;
        }
        webView.loadUrl(shareUrl);
    }

    /**
     * Runs after the favourite flag has already been flipped. It redraws the icon from the new
     * flag and moves the stored count by one in the same direction. A count of 5 that becomes
     * favourited gives 6; a count of 1 that becomes unfavourited gives 0; a count of 0 that
     * becomes unfavourited stays 0 instead of -1. attachment and its data must be non-null.
     */
    private void updateFavState() {
        boolean hasFav = attachment.getData().getHasFav();

        if (collectIcon != null) {
            collectIcon.setImageResource(hasFav ? R.drawable.with_collection_pressed
                    : R.drawable.with_collection);
        }

        // The count changes only when the server sent one; with a null count the text keeps its
        // current value.
        if (favCountView != null && attachment.getData().getFavCount() != null) {
            int favCount = attachment.getData().getFavCount();
            if (hasFav) {
                attachment.getData().setFavCount(favCount + 1);
            } else {
                attachment.getData().setFavCount(
                        (favCount - 1 <= 0) ? 0 : favCount - 1);
            }
            favCountView.setText(""
                    + attachment.getData().getFavCount());
        }
    }

    /**
     * Showing the loading view also hides the error view, so a retry does not leave both on screen
     * at once.
     */
    final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();

        errorView.setVisibility(View.GONE);

    }

    final void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
    }

    /**
     * The error view appears only while no attachment metadata has ever arrived. Once attachment
     * is set, later failures leave the current content on screen.
     */
    private void showErrorIfNoData() {
        if (null == attachment) {
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            loadingView.hide();
        }
    }

    @Override
    protected final void initViews() {

        // A failure reading the extra counts as an empty id. With no id the activity finishes at
        // once, and nothing below runs.
        try {
            docId = getIntent().getStringExtra("doc_id");
        } catch (Throwable t) {
            docId = "";
        }
        if (TextUtils.isEmpty(docId)) {
            finish();
            return;
        }

        // Both factories get this activity as their Callback, so every reply goes to onSuccess or
        // onError.
        docLoader = new BBSRequestFactory(this);
        collectLoader = new CollectRequestFactory(this);
        mGestureDetector = new GestureDetector(this, new MyOnGestureListener());
        // 标题栏
        titleBar = findViewById(R.id.layout_bbspreview_titlebar);
        titleBar.findViewById(R.id.imgview_titlebar_back).setOnClickListener(
                this);
        titleBar.findViewById(R.id.textview_titlebar_more).setVisibility(
                View.GONE);
        ((TextView) titleBar.findViewById(R.id.textview_titlebar_title))
                .setText("预览");

        loadingView = (LoadingView) findViewById(R.id.loadingview_bbspreview);
        errorView = (RelativeLayout) findViewById(R.id.relativelayout_bbspreview_error);

        // The retry and network-settings handlers are wired only when the error layout exists.
        if (errorView != null) {
            TextView errorIdentifier = (TextView) errorView
                    .findViewById(R.id.empty_view_divider_id);
            Button retryBtn = (Button) errorView
                    .findViewById(R.id.empty_view_refresh_id);
            retryBtn.setOnClickListener(new RefreshClickListener(
                    BBSPreviewActivity.this, errorIdentifier));
            TextView setNetworkBtn = (TextView) errorView
                    .findViewById(R.id.empty_view_setting_network_id);
            setNetworkBtn.setOnClickListener(new OpenSettingsClickListener(
                    BBSPreviewActivity.this));
        }

        // 操作栏
        operateBar = findViewById(R.id.linearlayout_bbspreview_operate);
        // 操作栏--收藏
        View collectOpView = findViewById(R.id.linearlayout_bbspreview_collect);
        favCountView = (TextView) collectOpView
                .findViewById(R.id.tv_item_name);
        // Shows "0" until the metadata reply fills in the real count.
        favCountView.setText("0");
        collectIcon = (ImageView) collectOpView
                .findViewById(R.id.imgview_item_icon);
        collectIcon.setBackgroundResource(R.drawable.btn_collect);
        collectOpView.setOnClickListener(this);

        // 操作栏--分享
        View shareOpView = findViewById(R.id.linearlayout_bbspreview_share);
        shareOpView.findViewById(R.id.imgview_item_icon)
                .setBackgroundResource(R.drawable.btn_share);
        ((TextView) shareOpView.findViewById(R.id.tv_item_name))
                .setText("分享");
        shareOpView.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.webview_bbspreview);
        // The touch listener only feeds the gesture detector and returns false, so the WebView
        // still scrolls and handles taps itself.
        webView.setOnTouchListener(this);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // LOAD_NO_CACHE makes the WebView skip its cache and load the preview from the network
        // each time.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.setHorizontalScrollBarEnabled(false);

        // The page load and the metadata request run at the same time, and either can trigger
        // hideLoading. The error view appears only when the metadata reply fails or does not
        // produce an attachment.
        showLoading();
        loadPreviewUrl();
        loadDoc();

    }

    @Override
    public final void onSuccess(final int what, final Object object) {
        if (null != object && object instanceof CollectEntity
                && ((CollectEntity) object).getStatus() != null) {

            // 收藏
            attachment.getData().setHasFav(
                    !attachment.getData().getHasFav() ? true : false);
            updateFavState();

            String msg = ((CollectEntity) object).getStatus().getMsg();
            final ToastManager manager = ToastManager
                    .getInstance(getApplicationContext());
            manager.setIconAndText(getLayoutInflater(),
                    R.drawable.prompt_correct, msg == null ? "Success" : msg);
            manager.show();
            hideLoading();

        } else if (null != object && object instanceof RemoveCollectEntity
                && ((RemoveCollectEntity) object).getStatus() != null) {

            // 取消收藏
            attachment.getData().setHasFav(
                    (!attachment.getData().getHasFav()) ? true : false);
            // Remove-collect flips the flag the same way as collect. It shows an empty toast text
            // when there is no message, and unlike collect it does not hide the loading view.
            String msg = ((RemoveCollectEntity) object).getStatus().getMsg();
            final ToastManager manager = ToastManager.getInstance(this);
            manager.setIconAndText(getLayoutInflater(),
                    R.drawable.prompt_correct, msg == null ? "" : msg);
            manager.show();
            updateFavState();

        }

        if (null != object && object instanceof AttachmentEntity
                && ((AttachmentEntity) object).getStatus() != null) {
            // Stored before the views update so that updateFavState and the collect click can use
            // it. The count and icon here come straight from the reply, without the one-step
            // adjustment done in updateFavState.
            attachment = (AttachmentEntity) object;


            AttachmentEntity data = (AttachmentEntity) object;
            if (data != null && data.getData() != null) {
                if (favCountView != null) {
                    favCountView
                            .setText(data.getData().getFavCount() != null ? ""
                                    + data.getData().getFavCount() : "0");
                }
                if (collectIcon != null) {
                    collectIcon
                            .setImageResource(data.getData().getHasFav() ? R.drawable.with_collection_pressed
                                    : R.drawable.with_collection);
                }

                // The share title keeps its default text when the reply has no title.
                if (!TextUtils.isEmpty(data.getData().getTitle())) {
                    shareTitle = data.getData().getTitle();
                }
            }

            // loaded becomes true only here, which lets the double-tap show animation bring back
            // the operation bar.
            loaded = true;
            hideLoading();
        }

        showErrorIfNoData();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_bbspreview;
    }

    @Override
    public final void onError(final int what, final Object object) {
        if (object != null) {
            final ToastManager manager = ToastManager
                    .getInstance(BBSPreviewActivity.this);
            manager.setIconAndText(getLayoutInflater(),
                    R.drawable.prompt_error, object.toString());
            manager.show();
        }
        showErrorIfNoData();
    }

    @Override
    public void onClick(final View v) {
        // Collect and share both require login. When the user is logged out, they open
        // LoginActivity and do nothing else.
        switch (v.getId()) {
            case R.id.linearlayout_bbspreview_collect: // 收藏
                if (!SessionManager.getDefaultInstance().isLoggedIn()) {
                    startActivity(new Intent(BBSPreviewActivity.this,
                            LoginActivity.class));
                    return;
                }
                // 附件数据尚未加载时无法判断收藏状态
                if (attachment == null || attachment.getData() == null) {
                    break;
                }
                if (attachment.getData().getHasFav()) { // 已经收藏,执行取消收藏
                    HashMap<String, String> params = new HashMap<String, String>();
                    // Remove-collect sends the document as entry 0 of a list, with type "1".
                    // Collect, below, sends flat "type" and "id" keys instead.
                    params.put("fav_list[0][type]", "1");
                    params.put("fav_list[0][id]", docId);
                    collectLoader.request(
                            2,
                            params);
                } else { // 未收藏，执行收藏
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("type", "1");
                    params.put("id", "" + docId);
                    collectLoader.request(1,
                            params);
                }

                break;
            case R.id.linearlayout_bbspreview_share: // 分享
                if (!SessionManager.getDefaultInstance().isLoggedIn()) {
                    startActivity(new Intent(BBSPreviewActivity.this,
                            LoginActivity.class));
                    return;
                }
                // Sharing is skipped while no URL has been recorded. The share content text is
                // fixed, while the title comes from the metadata when it has one.
                if (shareUrl == null || shareUrl.length() == 0) {
                    return;
                }
                Intent shareintent = new Intent(getApplicationContext(),
                        ShareActivity.class);
                shareintent.putExtra("linkUrl", shareUrl);
                shareintent.putExtra("content", "我从春苗家长分享了一份好资料，你也来看看吧");
                shareintent.putExtra("title", shareTitle);
                shareintent.putExtra("from", "attachment");
                startActivity(shareintent);
                break;
            case R.id.imgview_titlebar_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only touches on the preview WebView go to the gesture detector. Returning false leaves
        // the event to the WebView.
        if (v.getId() == R.id.webview_bbspreview) {
            mGestureDetector.onTouchEvent(event);

        }
        return false;
    }

    // 双击隐藏工具栏的动画效果监听
    class HideViewsAnimationListener implements Animation.AnimationListener {

        public HideViewsAnimationListener() {
            super();

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Both bars become GONE only when the slide-out animation ends, so they stay visible
            // while it plays.
            titleBar.setVisibility(View.GONE);
            if (!loaded) {
                operateBar.setVisibility(View.GONE);
            } else {
                operateBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

    }

    // 双击显示工具栏的动画效果监听
    class ShowViewsAnimationListener implements Animation.AnimationListener {

        public ShowViewsAnimationListener() {
            super();

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The title bar always comes back. The operation bar comes back only once metadata has
            // loaded; before that it stays hidden after a double-tap show.
            titleBar.setVisibility(View.VISIBLE);
            if (!loaded) {
                operateBar.setVisibility(View.GONE);
            } else {
                operateBar.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

    }

    /**
     * 监听双击手势，切换工具栏的显示
     */
    private class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Every gesture callback except onDoubleTap does nothing.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // The title bar's visibility sets the direction. If it is GONE, both bars slide in and
            // the window leaves fullscreen; otherwise both slide out and the window enters
            // fullscreen. Only the title bar's animation has a listener, and that listener sets
            // the visibility of both bars when it ends.
            if (titleBar.getVisibility() == View.GONE) {
                Animation showAnimation = AnimationUtils.loadAnimation(BBSPreviewActivity.this.getApplicationContext(),
                        R.anim.slide_in_from_top);
                titleBar.setAnimation(showAnimation);
                Animation inAnimation = AnimationUtils.loadAnimation(
                        BBSPreviewActivity.this.getApplicationContext(), R.anim.in_from_bottom);
                operateBar.setAnimation(inAnimation);
                showAnimation.setAnimationListener(new ShowViewsAnimationListener());
                BBSPreviewActivity.this.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                BBSPreviewActivity.this.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                Animation outAnimation = AnimationUtils.loadAnimation(BBSPreviewActivity.this.getApplicationContext(),
                        R.anim.slide_out_top);
                titleBar.setAnimation(outAnimation);
                Animation outToBottom = AnimationUtils.loadAnimation(
                        BBSPreviewActivity.this.getApplicationContext(), R.anim.out_to_bottom);
                operateBar.setAnimation(outToBottom);
                outAnimation.setAnimationListener( new HideViewsAnimationListener());
                BBSPreviewActivity.this.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                BBSPreviewActivity.this.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            // Returning false leaves the double tap unconsumed.
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    }
}
