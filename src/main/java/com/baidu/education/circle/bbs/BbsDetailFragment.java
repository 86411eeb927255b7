/*
 * Shows one discussion thread as a web page inside a WebView, with a native title bar, comment bar
 * and bottom bar for comment, favorite and share. The thread's counts and flags come from a detail
 * request whose result arrives in onSuccess or onError. Page actions come back either as JS
 * prompts through BbsWebChromeClient or as bridge URLs through handleUrl, and both end in
 * dispatchAction. Two flags, pageLoaded and dataLoaded, must both be true before the loading view
 * hides, and every reload clears them again. onCreateView builds the views once and then calls
 * showLoading and reloadDetail.
 */
package com.baidu.education.circle.bbs;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.util.HtmlUtil;
import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.base.BaseFragment;
import com.baidu.education.cache.MiscUtils;
import com.baidu.education.cache.StatHelper;
import com.baidu.education.circle.bbs.request.BBSRequestFactory;
import com.baidu.education.circle.bbs.request.CollectRequestFactory;
import com.baidu.education.circle.bbs.data.bbsdetail.BBSDetailEntity;
import com.baidu.education.circle.bbs.data.collect.CollectEntity;
import com.baidu.education.circle.bbs.data.removecollect.RemoveCollectEntity;
import com.baidu.education.circle.bbs.share.ShareActivity;
import com.baidu.education.guide.LoginActivity;
import com.baidu.education.guide.LoginActivity.ILoginListener;
import com.baidu.education.user.visitor.VisitUserDetailActivity;
import com.baidu.education.widget.LoadingView;
import com.baidu.education.widget.PromptDialogFragment;
import com.baidu.education.widget.SoftKeyboardRelativeLayout;
import com.baidu.education.widget.dialog.DialogCancelListener;
import com.baidu.education.widget.dialog.DialogConfirmListener;
import com.baidu.education.widget.dialog.ToastManager;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONObject;

public class BbsDetailFragment extends BaseFragment implements View.OnClickListener, Callback, ILoginListener {

    private final String tag = BbsDetailFragment.class.getName();
    DialogFragment dialogFragment;
    String discussionId;
    View darkBackground;
    EditText commentInput;
    LinearLayout commentBar;
    LinearLayout operateBar;
    Handler jsHandler;
    /**
     * Pending page callbacks keyed by action name, so a second action with the same name replaces
     * the first one; only the "comment_send" entry is read back, when a reply is sent from the
     * comment bar.
     */
    HashMap<String, JsCallbackTask> jsCallbacks;
    PopupWindow morePopup = null;
    /**
     * True while the host-only page (mode 1) is shown; it sets the popup label, picks the mode
     * OnlyAuthorClickListener switches to, and picks the mode reloaded after login.
     */
    boolean onlyAuthor = false;
    private RelativeLayout errorLayout;
    private LinearLayout bottomBar;
    private TextView titleView;
    private TextView moreView;
    private TextView commentCountView;
    private TextView favCountView;
    private ImageView favIcon;
    private BBSDetailEntity detailEntity;
    private LayoutInflater inflater;
    private ViewGroup rootView;
    private Handler delayHandler;
    private HandlerThread actionThread;
    private CollectRequestFactory favoriteRequest;
    private BBSRequestFactory detailRequest;
    private LoadingView loadingView = null;
    private String responseId;
    /**
     * Default share text, replaced by the post content once bindDetail sees non-empty content.
     */
    private String shareContent = "我从春苗家长分享了一份好资料，你也来看看吧";
    private String shareTitle = "我从春苗家长分享了一份好资料，你也来看看吧";
    /**
     * Reply target taken from the page's comment_send action; empty or "-1" means a top-level
     * comment, and it is cleared once a reply is sent.
     */
    private String parentId;
    /**
     * Set only by the page's action_load_done action and reset by every loadDetailPage call.
     */
    private boolean pageLoaded = false;
    /**
     * Set when the detail request succeeds or fails, and reset by reloadDetail.
     */
    private boolean dataLoaded = false;
    WebView webView = null;
    private WebViewClient webViewClient = new AppSchemeWebViewClient(this);
    private WebChromeClient chromeClient = new BbsWebChromeClient(this);
    private DialogCancelListener cancelListener = new DismissDialogCancelListener(this);
    private DialogConfirmListener confirmListener = new LoginConfirmDialogListener(this);

    /**
     * Ids start as empty strings rather than null, so URL building and the request map have values
     * before the arguments are read.
     */
    public BbsDetailFragment() {
        jsCallbacks = new HashMap<String, JsCallbackTask>();
        discussionId = "";
        responseId = "";
        parentId = "";
    }

    /**
     * mode为0是全部评论页面。
     * mode为1是楼主模式。
     */
    private void loadDetailPage(int mode) {
        // Both modes reset pageLoaded, so the loading view waits for the new page's
        // action_load_done. Mode 0 passes response_id, mode 1 passes louzhu_only=1 and no
        // response_id, and any other value loads nothing.
        switch (mode) {
            case 0:
                pageLoaded = false;
                onlyAuthor = false;
                DocPreviewUrlBuilder docUrlBuilder = new DocPreviewUrlBuilder("http://m.app.example/detail/", discussionId);
                docUrlBuilder.addParam("response_id", responseId);
                String url = docUrlBuilder.buildUrl();
                // The suffix is appended only when missing, so repeated reloads leave a single
                // "CHUNMIAO-NA" at the end of the user agent instead of stacking copies.
                if (!webView.getSettings().getUserAgentString().contains("CHUNMIAO-NA"))
                    webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "CHUNMIAO-NA");
                // The URL still has to pass MiscUtils.isValidCourseUrl inside loadUrl before the
                // WebView loads it.
                loadUrl(url);
                break;
            case 1:
                pageLoaded = false;
                onlyAuthor = true;
                DocPreviewUrlBuilder docUrlBuilder2 = new DocPreviewUrlBuilder("http://m.app.example/detail/", discussionId);
                docUrlBuilder2.addParam("louzhu_only", "1");
                String url2 = docUrlBuilder2.buildUrl();
                if (!webView.getSettings().getUserAgentString().contains("CHUNMIAO-NA"))
                    webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "CHUNMIAO-NA");
                loadUrl(url2);
                break;
            default:
                break;
        }

    }

    /**
     * A null entity or null data changes nothing; a null response or favorite count is shown as
     * "0" rather than "null".
     */
    private void bindDetail(BBSDetailEntity bbsDetailEntity) {
        if (bbsDetailEntity == null || bbsDetailEntity.getData() == null)
            return;
        if (commentCountView != null) {
            commentCountView
                .setText((bbsDetailEntity.getData().getResponseCount() != null) ? (""
                    + bbsDetailEntity.getData().getResponseCount() + "") : "0");
        }
        if (favCountView != null) {
            favCountView.setText((bbsDetailEntity.getData().getFavCount() != null) ? (""
                + bbsDetailEntity.getData().getFavCount() + "") : "0");
        }
        if (favIcon != null) {
            if (bbsDetailEntity.getData().getHasFav()) {
                favIcon.setImageResource(R.drawable.with_collection_pressed);
            } else {
                favIcon.setImageResource(R.drawable.with_collection);
            }
        }

        if (!TextUtils.isEmpty(bbsDetailEntity.getData().getContent())) {
            shareContent = bbsDetailEntity.getData().getContent();
        }

        // The title is read from the detailEntity field, not from the parameter; in both callers
        // here they are the same object, because onSuccess assigns the field first and
        // comment_result passes the field itself.
        String title = detailEntity.getData().getTitle();
        if (!TextUtils.isEmpty(title)) {
            shareTitle = title;
        }
    }

    // Lets the popup listeners switch between all comments and host-only mode.
    static void applyDetailMode(BbsDetailFragment fragment, int mode) {
        fragment.loadDetailPage(mode);
    }

    /**
     * Runs the native side of an action the page asked for, chosen by name, and then stores a
     * callback task if the page supplied a callback value. Names that match no branch only reach
     * the callback step. handleUrl always passes a null callback value, so only prompt-based
     * actions can register a callback.
     */
    final void dispatchAction(String jsMethodName, JSONObject jsonObject, String callbackValue) {
        if ("comment_send".equals(jsMethodName)) {
            boolean isLogin = SessionManager.getDefaultInstance().isLoggedIn();
            // A logged-out user is sent to login and no comment input opens; the reply target from
            // the arguments is not stored in that case.
            if (!isLogin) {
                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                startActivity(loginIntent);
                StatHelper.sendEvent("discussin_bottom_fav_v1");
                return;
            }
            parentId = jsonObject.optString("parent_id");
            String parentName = jsonObject.optString("parent_user");
            // "-1" marks a top-level comment, so no user name is shown as the reply target.
            if (parentId != null && parentId.equals("-1")) {
                parentName = "";
            }
            parentName = "回复:" + parentName;
            showCommentInput();
            // "-1" is not empty, so a top-level comment_send with parent_id "-1" still records
            // discussin_user_v1; only a missing or empty parent_id records discussin_reply_v1.
            if (!TextUtils.isEmpty(parentId)) {
                StatHelper.sendEvent("discussin_user_v1");
            } else {
                StatHelper.sendEvent("discussin_reply_v1");
            }

        } else if ("action_load_done".equals(jsMethodName)) {
            // The page half of the loading gate; the loading view hides here only if the detail
            // data has already arrived.
            pageLoaded = true;
            hideLoadingIfReady(pageLoaded, dataLoaded);
        } else if ("show_material".equals(jsMethodName)) {
            String docId = jsonObject.optString("attach_id");
            Intent intent = new Intent(getActivity(), BBSPreviewActivity.class);
            intent.putExtra("doc_id", docId);
            startActivity(intent);
            StatHelper.sendEvent("discussin_doc_v1");
        } else if ("userInfo".equals(jsMethodName)) {
            String userId = jsonObject.optString("user_id");
            Intent intent = new Intent(getActivity(), VisitUserDetailActivity.class);
            intent.putExtra("user_id", userId);
            startActivity(intent);
            StatHelper.sendEvent("discussin_host_v1");
        } else if ("show_image".equals(jsMethodName)) {
            String imgUrl = jsonObject.optString("image_url");
            Intent intent = new Intent(getActivity(), BitmapPreviewActivity.class);
            intent.putExtra("url", imgUrl);
            startActivity(intent);
        } else if ("show_group".equals(jsMethodName)) {
            String circleId = jsonObject.optString("group_id");
            Intent intent = new Intent(getActivity(), CircleDetailActivity.class);
            intent.putExtra("circle_id", circleId);
            startActivity(intent);
            StatHelper.sendEvent("discussin_group_v1");
        } else if ("comment_result".equals(jsMethodName)) {
            // optInt returns 0 when "code" is missing, so a result without a code is treated as
            // success. Code 0 raises the local reply count and rebinds it (for example null
            // becomes 1, and 4 becomes 5). Code 2 clears the stored session token and asks the
            // user to log in again. Any other code shows the message as an error.
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (0 == code) {
                ToastManager toastManager = ToastManager.getInstance(getActivity());
                toastManager.setIconAndText(inflater, R.drawable.prompt_correct, msg == null ? ""
                    : msg);
                toastManager.show();

                StatHelper.sendEvent("discussion_reply_success_v1");
                if (detailEntity != null && detailEntity.getData() != null) {
                    detailEntity
                        .getData()
                        .setResponseCount((detailEntity.getData().getResponseCount() == null ? 0
                            : detailEntity.getData().getResponseCount().intValue()) + 1);
                }
                bindDetail(detailEntity);
            } else if (2 == code) {
                SessionManager.getDefaultInstance().setBduss(null);
                dialogFragment = PromptDialogFragment.newInstance("您尚未登录或者登录状态已经失效，是否重新登录？",
                    cancelListener, confirmListener);
                dialogFragment.show(getFragmentManager(), "dialog");
            } else {
                ToastManager toastManager = ToastManager.getInstance(getActivity());
                toastManager.setIconAndText(inflater, R.drawable.prompt_error, msg == null ? ""
                    : msg);
                toastManager.show();
            }

        }

        // Without a callback value nothing is stored, so the page gets no later reply for this
        // action.
        if (callbackValue == null || callbackValue.length() == 0)
            return;
        if (jsCallbacks == null)
            jsCallbacks = new HashMap<String, JsCallbackTask>();
        JsCallbackTask task = new JsCallbackTask(this, jsMethodName, jsonObject, callbackValue);
        // The task is posted later from onClick with the reply JSON as its result, once a reply
        // comment is sent.
        jsCallbacks.put(jsMethodName, task);
    }

    /**
     * The loading view hides only when both the page and the data are done; either flag alone
     * leaves it showing.
     */
    private void hideLoadingIfReady(boolean page, boolean data) {
        if (page && data) {
            loadingView.setVisibility(View.GONE);
            loadingView.hide();
        }
    }

    /**
     * Null WebView, empty URL, and URLs rejected by MiscUtils.isValidCourseUrl are dropped without
     * notice.
     */
    private void loadUrl(String url) {
        if (webView == null)
            return;
        if (TextUtils.isEmpty(url))
            return;
        if (MiscUtils.isValidCourseUrl(url)) {
            webView.loadUrl(url);
        }
    }

    final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Sends message 0 to delayHandler after 200 ms, then shows the keyboard from a new Timer
     * thread after 500 ms; each call creates a separate Timer.
     */
    private void showCommentInput() {
        delayHandler.sendEmptyMessageDelayed(0, 200);
        Timer timer = new Timer();
        timer.schedule(new ShowKeyboardTask(this), 500);
    }

    /**
     * Clears the draft, swaps the comment bar back to the operate bar, removes the dim background,
     * and hides the keyboard 500 ms later on a Timer thread.
     */
    final void hideCommentInput() {
        commentInput.setText("");
        commentBar.setVisibility(View.GONE);
        operateBar.setVisibility(View.VISIBLE);
        darkBackground.setVisibility(View.GONE);
        new Timer().schedule(new HideKeyboardTask(this), 500);
    }

    /**
     * Expects hasFav to have been flipped already and adjusts the local count to match, floored at
     * 0. For example, count 3 after favoriting shows 4, and count 0 after unfavoriting stays 0.
     * When the count is null the icon still updates but the count text does not.
     */
    private void updateFavorite() {
        boolean flag = detailEntity.getData().getHasFav();
        if (favIcon != null) {
            if (flag) {
                favIcon.setImageResource(R.drawable.with_collection_pressed);
            } else {
                favIcon.setImageResource(R.drawable.with_collection);
            }
        }
        if (favCountView != null) {
            if (detailEntity.getData().getFavCount() == null)
                return;
            int i = detailEntity.getData().getFavCount();
            if (flag) {
                detailEntity.getData().setFavCount(i + 1);
            } else {
                detailEntity.getData().setFavCount(i - 1 <= 0 ? 0 : i - 1);
            }

            favCountView.setText(detailEntity.getData().getFavCount() + "");
        }

    }

    /**
     * Always reloads the page in mode 0, so host-only mode is left, and clears dataLoaded before
     * sending detail request type 0 for the current discussion id.
     */
    public final void reloadDetail() {
        loadDetailPage(0);
        dataLoaded = false;
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("discussion_id", discussionId);
        detailRequest.request(0, hashMap);
    }

    @Override
    public final void onSuccess(int type, Object obj) {
        // A favorite result of either kind flips hasFav, shows the server message and refreshes
        // the favorite display. A detail result replaces the held entity, rebinds the views and
        // completes the data half of the loading gate. A result of another type, or one without a
        // status, changes nothing, and the gate is checked again in every case.
        if (obj != null && obj instanceof CollectEntity
            && ((CollectEntity) obj).getStatus() != null) {
            detailEntity.getData().setHasFav(!detailEntity.getData().getHasFav());
            String msg = ((CollectEntity) obj).getStatus().getMsg();
            if (getActivity() != null) {
                ToastManager toastManager = ToastManager.getInstance(getActivity());
                toastManager.setIconAndText(inflater, R.drawable.prompt_correct, msg == null ? ""
                    : msg);
                toastManager.show();
            }
            updateFavorite();
        } else if (obj != null && obj instanceof RemoveCollectEntity
            && ((RemoveCollectEntity) obj).getStatus() != null) {
            detailEntity.getData().setHasFav(detailEntity.getData().getHasFav() ? false : true);
            String msg = ((RemoveCollectEntity) obj).getStatus().getMsg();
            if (getActivity() != null) {
                ToastManager toastManager = ToastManager.getInstance(getActivity());
                toastManager.setIconAndText(inflater, R.drawable.prompt_correct, msg == null ? ""
                    : msg);
                toastManager.show();
            }
            updateFavorite();
        } else if (obj != null && obj instanceof BBSDetailEntity
            && ((BBSDetailEntity) obj).getStatus() != null) {
            detailEntity = (BBSDetailEntity) obj;
            bindDetail((BBSDetailEntity) obj);
            dataLoaded = true;
        }
        hideLoadingIfReady(pageLoaded, dataLoaded);
    }

    /**
     * Switches the fragment to another thread: the new ids are used by the page URL and by the
     * detail request that reloadDetail sends.
     */
    public final void loadDiscussion(String newDiscussionId, String newResponseId) {
        discussionId = newDiscussionId;
        responseId = newResponseId;
        showLoading();
        reloadDetail();
    }

    /**
     * Handles bridge URLs of the form prefix + action + "?" + URL-encoded JSON. For example,
     * ".../#/userInfo?" followed by encoded {"user_id":"7"} dispatches userInfo with that object.
     * With nothing after "?", the action gets null arguments. With no "?" at all, indexOf returns
     * -1, substring throws, and the URL is ignored.
     */
    public final boolean handleUrl(String url) {
        if (url.startsWith("http://app.example/#/")) {
            try {
                String url2 = url.substring("http://app.example/#/".length());
                String jsMethodName = url2.substring(0, url2.indexOf('?'));
                if (jsMethodName != null) {
                    int j = url2.indexOf('?');
                    if (j + 1 < url2.length()) {
                        String args = url2.substring(j + 1);
                        JSONObject jsonObject = new JSONObject(URLDecoder.decode(args));
                        dispatchAction(jsMethodName, jsonObject, null);
                    } else {
                        dispatchAction(jsMethodName, null, null);
                    }
                }
            } catch (Exception e) {
                // malformed bridge urls are ignored
            }
        }
        // Returns true for every URL, whether or not it was a bridge URL.
        return true;
    }

    @Override
    public final void onLoginFinished() {
        // Reloads the page in the current mode so it is rendered again after login.
        loadDetailPage(onlyAuthor ? 1 : 0);
    }

    @Override
    public final void onError(int type, Object obj) {
        if (obj != null && getActivity() != null) {
            ToastManager toastManager = ToastManager.getInstance(getActivity());
            toastManager.setIconAndText(inflater, R.drawable.prompt_error, obj.toString());
            toastManager.show();
        }
        if (detailEntity == null)
            bottomBar.setVisibility(View.GONE);
        else
            bottomBar.setVisibility(View.VISIBLE);
        dataLoaded = true;
        hideLoadingIfReady(pageLoaded, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgview_titlebar_back:
                getActivity().finish();
                break;
            case R.id.imgview_titlebar_more:
                // An open popup is dismissed before a new one replaces it, so only one popup is
                // referenced at a time.
                if (morePopup != null && morePopup.isShowing())
                    morePopup.dismiss();
                View morePopupView = inflater.inflate(R.layout.popwindow_bbs_more, null);
                morePopup = new PopupWindow(morePopupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // The label names the mode a tap switches to: in host-only mode it offers all
                // comments, and otherwise it offers host-only.
                if (onlyAuthor) {
                    ((TextView) morePopupView.findViewById(R.id.textview_popwindow_onlyAuthor))
                        .setText("全部评论");
                } else {
                    ((TextView) morePopupView.findViewById(R.id.textview_popwindow_onlyAuthor))
                        .setText("只看楼主");
                }
                morePopupView.findViewById(R.id.textview_popwindow_onlyAuthor).setOnClickListener(
                    new OnlyAuthorClickListener(this));
                morePopupView.findViewById(R.id.textview_popwindow_report).setOnClickListener(
                    new ReportDialogClickListener(this));
                morePopup.setFocusable(true);
                morePopup.setTouchable(true);
                morePopup.setOutsideTouchable(true);
                // The popup gets a transparent background drawable, which together with
                // outside-touchable lets a tap outside dismiss it.
                ColorDrawable dw = new ColorDrawable(0);
                morePopup.setBackgroundDrawable(dw);
                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                int popupWidth = morePopupView.getWidth();
                morePopup.showAsDropDown(v);
                break;
            case R.id.fragment_bbsdetail_darkbg:
                hideCommentInput();
                break;
            case R.id.linearlayout_postdetail_comment:
                boolean isLogin = SessionManager.getDefaultInstance().isLoggedIn();
                if (!isLogin) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(loginIntent);
                    return;
                }
                showCommentInput();
                StatHelper.sendEvent("discussin_reply_v1");
                break;
            case R.id.textview_postdetail_comment:
                // The draft is trimmed and HTML-escaped before the length checks, so the limits
                // apply to the escaped text.
                String commentContent = HtmlUtil.escapeHtml(commentInput.getText().toString().trim());
                int len = commentContent.length();
                // Over 50000 or under 2 characters only shows a warning; break skips
                // hideCommentInput, so the draft stays open for editing.
                if (len > 50000) {
                    ToastManager toastManager = ToastManager.getInstance(getActivity());
                    toastManager
                        .setIconAndText(inflater, R.drawable.prompt_warn, "不能超过50000个字");
                    toastManager.show();
                    break;
                }

                if (len < 2) {
                    ToastManager toastManager = ToastManager.getInstance(getActivity());
                    toastManager
                        .setIconAndText(inflater, R.drawable.prompt_warn, "您输入的内容也太少了吧");
                    toastManager.show();
                    break;
                }

                JsonObject object = new JsonObject();
                object.addProperty("text", commentContent);
                // A real reply target sends the text through the stored comment_send callback on
                // jsHandler and clears parentId, so the next comment is top-level. If the page
                // never registered that callback, nothing is sent but the input still closes.
                if (parentId != null && parentId.length() > 0 && !parentId.equals("-1")) {
                    object.addProperty("parent_id", parentId);
                    parentId = "";
                    JsCallbackTask task = jsCallbacks.get("comment_send");
                    if (task != null) {
                        task.setResult(object.toString());
                        jsHandler.post(task);
                    }
                } else {
                    // escaped so the comment cannot leave the quoted script argument
                    webView.loadUrl("javascript:deviceBridge.send_comment('"
                        + object.toString().replace("\\", "\\\\").replace("'", "\\'")
                        + "')");
                }
                // Runs after either send path, and clears the draft.
                hideCommentInput();
                break;
            case R.id.linearlayout_postdetail_collect:
                StatHelper.sendEvent("discussin_bottom_fav_v1");
                isLogin = SessionManager.getDefaultInstance().isLoggedIn();
                if (!isLogin) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(loginIntent);
                    return;
                }
                // With no detail loaded the tap does nothing. A favorited thread sends request
                // type 2 with the fav_list fields, and an unfavorited one sends type 3 with type
                // and id. The icon and count change only when onSuccess receives the result.
                if (detailEntity != null) {
                    if (detailEntity.getData().getHasFav()) {
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        hashMap.put("fav_list[0][type]", "3");
                        hashMap.put("fav_list[0][id]", discussionId);
                        favoriteRequest.request(2, hashMap);
                    } else {
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        hashMap.put("type", "3");
                        hashMap.put("id", discussionId + "");
                        favoriteRequest.request(3, hashMap);
                    }
                }
                break;
            case R.id.linearlayout_postdetail_share:
                isLogin = SessionManager.getDefaultInstance().isLoggedIn();
                if (!isLogin) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(loginIntent);
                    StatHelper.sendEvent("discussin_bottom_share_v1");
                    return;
                }

                // Sharing waits until the detail content has loaded; the shared link is the plain
                // detail URL, without response_id or the host-only parameter.
                if (detailEntity != null && detailEntity.getData() != null
                    && detailEntity.getData().getContent() != null) {
                    Intent shareIntent =
                        new Intent(getActivity().getApplicationContext(), ShareActivity.class);
                    DocPreviewUrlBuilder urlBuilder =
                        new DocPreviewUrlBuilder("http://m.app.example/detail/", discussionId);
                    shareIntent.putExtra("linkUrl", urlBuilder.buildUrl());
                    shareIntent.putExtra("content", shareContent);
                    shareIntent.putExtra("title", shareTitle);
                    shareIntent.putExtra("from", "attachment");
                    startActivity(shareIntent);
                }
                break;
            default:
                break;

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The request factories are recreated on every call, but the view tree is built only on
        // the first call; later calls reuse it.
        this.inflater = inflater;
        favoriteRequest = new CollectRequestFactory(this);
        detailRequest = new BBSRequestFactory(this);
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_bbsdetail, null);
            if (getArguments() != null) {
                discussionId = getArguments().getString("bbsid");
                responseId = getArguments().getString("rbbs_id");
                // A missing thread id finishes the activity, but setup below still runs.
                if (discussionId == null || discussionId.length() == 0) {
                    getActivity().finish();
                }
            }
            // The thread is started here and quit in onDestroy; jsHandler uses the no-argument
            // Handler constructor, so it runs on the looper of the thread calling onCreateView,
            // not on this thread.
            actionThread = new HandlerThread("ActionListener");
            actionThread.start();
            jsHandler = new BbsDetailHandler(this);
            webView = (WebView) rootView.findViewById(R.id.webview_bbsdetail);
            loadingView = (LoadingView) rootView.findViewById(R.id.loadingview_postdetail);
            errorLayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout_postdetail_error);
            darkBackground = rootView.findViewById(R.id.fragment_bbsdetail_darkbg);
            darkBackground.setOnClickListener(this);
            SoftKeyboardRelativeLayout layout = (SoftKeyboardRelativeLayout) rootView.findViewById(R.id.root);
            layout.setOnSoftKeyboardListener(new KeyboardVisibilityListener(this));

            if (errorLayout != null) {
                TextView dividerView =
                    (TextView) errorLayout.findViewById(R.id.empty_view_divider_id);
                Button refreshView = (Button) errorLayout.findViewById(R.id.empty_view_refresh_id);
                refreshView.setOnClickListener(new SetTextClickListener(this, dividerView));
                TextView settingNetworkView =
                    (TextView) errorLayout.findViewById(R.id.empty_view_setting_network_id);
                settingNetworkView.setOnClickListener(new OpenSettingsClickListener3(this));
            }
            commentBar = (LinearLayout) rootView.findViewById(R.id.linearlayout_postdetail_commentbar);
            commentBar.findViewById(R.id.textview_postdetail_comment).setOnClickListener(this);
            operateBar = (LinearLayout) rootView.findViewById(R.id.linearlayout_postdetail_operate);
            bottomBar = (LinearLayout) rootView.findViewById(R.id.linearlayout_postdetail_bottombar);
            commentInput = (EditText) rootView.findViewById(R.id.editext_postdetail_comment);
            commentInput.addTextChangedListener(new InputTextWatcher(this));

            ImageView imgMore =
                    (ImageView) rootView.findViewById(R.id.layout_postdetail_titlebar)
                        .findViewById(R.id.imgview_titlebar_more);
            imgMore.setVisibility(View.VISIBLE);
            imgMore.setOnClickListener(this);

            titleView =
                    (TextView) rootView.findViewById(R.id.layout_postdetail_titlebar)
                        .findViewById(R.id.textview_titlebar_title);
            titleView.setText("帖子详情");
            rootView.findViewById(R.id.imgview_titlebar_back).setOnClickListener(this);

            moreView =
                    (TextView) rootView.findViewById(R.id.layout_postdetail_titlebar)
                        .findViewById(R.id.textview_titlebar_more);
            moreView.setOnClickListener(this);

            View commentLinearLayout = rootView.findViewById(R.id.linearlayout_postdetail_comment);

            commentLinearLayout.findViewById(R.id.imgview_item_icon)
                .setBackgroundResource(R.drawable.btn_cmt);
            commentCountView = ((TextView) commentLinearLayout.findViewById(R.id.tv_item_name));
            commentCountView.setText("0");
            commentLinearLayout.setOnClickListener(this);

            View collectLinearLayout = rootView.findViewById(R.id.linearlayout_postdetail_collect);
            favIcon = ((ImageView) collectLinearLayout.findViewById(R.id.imgview_item_icon));
            favIcon.setBackgroundResource(R.drawable.btn_collect);
            favCountView = ((TextView) collectLinearLayout.findViewById(R.id.tv_item_name));
            favCountView.setText("0");
            collectLinearLayout.setOnClickListener(this);

            delayHandler = new UiRefreshHandler(this);
            View share = rootView.findViewById(R.id.linearlayout_postdetail_share);
            View shareIcon = share.findViewById(R.id.imgview_item_icon);
            shareIcon.setBackgroundResource(R.drawable.btn_share);
            TextView shareTextView = (TextView) share.findViewById(R.id.tv_item_name);
            shareTextView.setText("分享");
            share.setOnClickListener(this);

            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(chromeClient);
            // JavaScript must be on for the prompt and bridge-URL actions; LOAD_NO_CACHE makes
            // each load fetch the page again.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.setHorizontalScrollBarEnabled(false);
            // First load: the loading view stays up until both the page and the detail data are
            // done.
            showLoading();
            reloadDetail();
        } else {
            // A reused root view is detached from its old parent so it can be returned and
            // attached again; the cast expects that parent to be a FrameLayout.
            FrameLayout parent = (FrameLayout) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        // Registered on every onCreateView call and removed in onDestroy.
        LoginActivity.addLoginListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        LoginActivity.removeLoginListener(this);
        // Stopping the looper of the started action thread; the field is nulled so a second
        // onDestroy skips this.
        if (actionThread != null) {
            actionThread.quit();
            actionThread = null;
        }
        super.onDestroy();
    }

}
