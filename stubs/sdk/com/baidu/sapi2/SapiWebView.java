// Stand-in for the account SDK (com.baidu.sapi2): the web view of the account pages. Each load...
// shows a plain local form (no account host is contacted). The form's submit reaches submit(String)
// and the page's links reach link(String) through the JavaScript interface "sapi"; a run without
// JavaScript (Robolectric) calls those two methods as the page would.
package com.baidu.sapi2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.sapi2.shell.listener.AuthorizationListener;
import com.baidu.sapi2.utils.enums.NMLoginType;
import com.baidu.sapi2.utils.enums.SocialType;

public class SapiWebView extends WebView {
    public interface OnBackCallback {
        void onBack();
    }

    public interface OnFinishCallback {
        void onFinish();
    }

    public interface ChangePwdCallback {
        void onSuccess();
    }

    public interface FastRegHandler {
        void handleFastReg();
    }

    public interface NMLoginHandler {
        void handleNMLogin(NMLoginType type);
    }

    public interface UniteVerifyHandler {
        void handleUniteVerify(String verifyToken, String adText);
    }

    public interface VoiceLoginHandler {
        void handleVoiceLogin();
    }

    public interface AuthWidgetCallback {
        void onSuccess(String authSid);
    }

    public interface UniteBindCallback {
        void onSuccess(String bduss, String ptoken, SapiAccount account);
    }

    public interface UniteVerifyCallback {
        void onSuccess(String bduss, String ptoken, SapiAccount account);
    }

    /** onFailed code of a sign-in with an empty or unusable name */
    public static final int ERROR_BAD_NAME = -1;

    private static final String LOGIN = "login";
    private static final String REGIST = "regist";
    private static final String FAST_REG = "fastreg";
    private static final String SMS_LOGIN = "smslogin";
    private static final String QUICK_REG = "quickreg";
    private static final String SOCIAL = "social";
    private static final String FILL_PROFILE = "fillprofile";
    private static final String FORGET_PWD = "forgetpwd";
    private static final String MODIFY_PWD = "modifypwd";
    private static final String UNITE_BIND = "unitebind";
    private static final String UNITE_VERIFY = "uniteverify";
    private static final String AUTH_WIDGET = "authwidget";
    private static final String INFO = "info";
    private static final String JS_NAME = "sapi";

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** the local page shown, null while any other page is */
    private String page;
    /** the bduss the auth widget page checks */
    private String pageBduss;

    private OnBackCallback onBackCallback;
    private OnFinishCallback onFinishCallback;
    private AuthorizationListener authorizationListener;
    private ChangePwdCallback changePwdCallback;
    private FastRegHandler fastRegHandler;
    private NMLoginHandler nmLoginHandler;
    private UniteVerifyHandler uniteVerifyHandler;
    private VoiceLoginHandler voiceLoginHandler;
    private AuthWidgetCallback authWidgetCallback;
    private UniteBindCallback uniteBindCallback;
    private UniteVerifyCallback uniteVerifyCallback;
    private Handler socialLoginHandler;
    private Handler qrLoginHandler;

    public SapiWebView(Context context) {
        this(context, null);
    }

    public SapiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void setOnBackCallback(OnBackCallback callback) {
        onBackCallback = callback;
    }

    public void setOnFinishCallback(OnFinishCallback callback) {
        onFinishCallback = callback;
    }

    public void setAuthorizationListener(AuthorizationListener listener) {
        authorizationListener = listener;
    }

    public void setChangePwdCallback(ChangePwdCallback callback) {
        changePwdCallback = callback;
    }

    public void setFastRegHandler(FastRegHandler fastRegHandler) {
        this.fastRegHandler = fastRegHandler;
    }

    public void setNMLoginHandler(NMLoginHandler nmLoginHandler) {
        this.nmLoginHandler = nmLoginHandler;
    }

    public void setUniteVerifyHandler(UniteVerifyHandler uniteVerifyHandler) {
        this.uniteVerifyHandler = uniteVerifyHandler;
    }

    public void setVoiceLoginHandler(VoiceLoginHandler voiceLoginHandler) {
        this.voiceLoginHandler = voiceLoginHandler;
    }

    public void setAuthWidgetCallback(AuthWidgetCallback callback) {
        authWidgetCallback = callback;
    }

    public void setUniteBindCallback(UniteBindCallback callback) {
        uniteBindCallback = callback;
    }

    public void setUniteVerifyCallback(UniteVerifyCallback callback) {
        uniteVerifyCallback = callback;
    }

    /** Gets msg.what = SocialType code when a social sign-in link is tapped. */
    public void setSocialLoginHandler(Handler socialLoginHandler) {
        this.socialLoginHandler = socialLoginHandler;
    }

    /** Gets a message when the "scan a QR code" link is tapped. */
    public void setQrLoginHandler(Handler qrLoginHandler) {
        this.qrLoginHandler = qrLoginHandler;
    }

    public void loadLogin() {
        loadLogin(null);
    }

    /** The sign-in page with the name filled in. */
    public void loadLogin(String username) {
        StringBuilder links = new StringBuilder();
        links.append(link("fastreg", "快速注册")).append(link("forgetpwd", "忘记密码"))
                .append(link("voicelogin", "声纹登录")).append(link("qrlogin", "扫码登录"));
        for (SocialType type : SocialType.values()) {
            links.append(link("social:" + type.getType(), type.getName() + "登录"));
        }
        for (NMLoginType type : NMLoginType.values()) {
            links.append(link("nmlogin:" + type.name(), "糯米" + type.getName() + "登录"));
        }
        links.append(link("uniteverify", "验证已有帐号"));
        show(LOGIN, form("登录", "用户名", username, "登录") + links);
    }

    public void loadRegist() {
        show(REGIST, form("注册", "用户名", null, "注册"));
    }

    public void loadFastReg() {
        show(FAST_REG, form("快速注册", "手机号", null, "注册"));
    }

    public void loadSmsLogin() {
        show(SMS_LOGIN, form("短信登录", "手机号", null, "登录"));
    }

    public void loadQuickUserReg() {
        show(QUICK_REG, form("注册", "用户名", null, "注册"));
    }

    public void loadSocialLogin(SocialType type) {
        show(SOCIAL, form((type == null ? "第三方帐号" : type.getName()) + "登录", "帐号", null, "授权并登录"));
    }

    /** Gives the signed-in account (one without a username) a username. */
    public void loadFillUProfile() {
        show(FILL_PROFILE, form("完善帐号信息", "用户名", null, "完成"));
    }

    public void loadForgetPwd() {
        show(FORGET_PWD, form("找回密码", "新密码", null, "确定"));
    }

    public void loadModifyPwd() {
        show(MODIFY_PWD, form("修改密码", "新密码", null, "确定"));
    }

    /**
     * bindToken and returnUrl are ignored, so the bind page is always the same plain name form.
     * The SDK instead opens its bind page for the given token.
     */
    public void loadUniteBind(String bindToken, String returnUrl) {
        show(UNITE_BIND, form("绑定帐号", "用户名", null, "绑定"));
    }

    /**
     * verifyToken and returnUrl are ignored here, and only adText reaches the page, shown escaped
     * above the form. The SDK opens its verify page for that token.
     */
    public void loadUniteVerify(String verifyToken, String returnUrl, String adText) {
        show(UNITE_VERIFY, "<p>" + TextUtils.htmlEncode(adText == null ? "" : adText) + "</p>"
                + form("验证帐号", "用户名", null, "验证"));
    }

    /** Re-verification of the account of bduss; a password hands out the voice-registration ticket. */
    public void loadAuthWidget(String bduss) {
        pageBduss = bduss;
        show(AUTH_WIDGET, form("身份验证", "密码", null, "验证"));
    }

    /**
     * Shows only the session's display name, or a not-signed-in note. The account's bindings are
     * never fetched from an account service.
     */
    public void loadBindWidget() {
        SapiAccount session = SapiAccountManager.getInstance().getSession();
        show(INFO, "<h3>帐号绑定</h3><p>" + (session == null ? "未登录"
                : "当前帐号：" + TextUtils.htmlEncode(session.displayname)) + "</p>");
    }

    public void loadOperationRecord() {
        show(INFO, "<h3>帐号操作记录</h3><p>暂无记录</p>");
    }

    @Override
    public void loadUrl(String url) {
        // no JavaScript interface for pages that are not this view's own
        page = null;
        removeJavascriptInterface(JS_NAME);
        super.loadUrl(url);
    }

    /** What the page's form sends: the value of its one field. */
    public void submit(String value) {
        if (page == null) {
            return;
        }
        String text = value == null ? "" : value.trim();
        if (LOGIN.equals(page) || REGIST.equals(page) || QUICK_REG.equals(page) || SOCIAL.equals(page)) {
            signIn(text, true);
        } else if (FAST_REG.equals(page) || SMS_LOGIN.equals(page)) {
            signIn(text, false);
        } else if (FILL_PROFILE.equals(page)) {
            fillUsername(text);
        } else if ((FORGET_PWD.equals(page) || MODIFY_PWD.equals(page)) && text.length() > 0) {
            if (changePwdCallback != null) {
                changePwdCallback.onSuccess();
            }
        } else if ((UNITE_BIND.equals(page) || UNITE_VERIFY.equals(page)) && text.length() > 0) {
            // Binding or verifying needs only a non-empty name: login(text, true) signs that name
            // in and hands its account to the callback. No credential is checked, unlike the SDK's
            // page.
            SapiAccount account = SapiAccountManager.getInstance().login(text, true);
            if (UNITE_BIND.equals(page) && uniteBindCallback != null) {
                uniteBindCallback.onSuccess(account.bduss, account.ptoken, account);
            } else if (UNITE_VERIFY.equals(page) && uniteVerifyCallback != null) {
                uniteVerifyCallback.onSuccess(account.bduss, account.ptoken, account);
            }
        } else if (AUTH_WIDGET.equals(page) && text.length() > 0) {
            SapiAccount account = SapiAccountManager.getInstance().find("bduss", pageBduss);
            if (account != null && authWidgetCallback != null) {
                authWidgetCallback.onSuccess(SapiAccountManager.authSid(account));
            }
        }
    }

    /** What the page's links send: "back", "finish", and on the sign-in page the other ways in. */
    public void link(String target) {
        if (page == null || target == null) {
            return;
        }
        if (target.equals("back")) {
            if (onBackCallback != null) {
                onBackCallback.onBack();
            }
        } else if (target.equals("finish")) {
            if (onFinishCallback != null) {
                onFinishCallback.onFinish();
            }
        } else if (!LOGIN.equals(page)) {
            return;
        } else if (target.equals("fastreg")) {
            if (fastRegHandler != null) {
                fastRegHandler.handleFastReg();
            }
        } else if (target.equals("forgetpwd")) {
            if (authorizationListener == null || !authorizationListener.onForgetPwd()) {
                loadForgetPwd();
            }
        } else if (target.equals("voicelogin")) {
            if (voiceLoginHandler != null) {
                voiceLoginHandler.handleVoiceLogin();
            }
        } else if (target.equals("qrlogin")) {
            if (qrLoginHandler != null) {
                qrLoginHandler.sendEmptyMessage(0);
            }
        } else if (target.startsWith("social:")) {
            if (socialLoginHandler != null) {
                socialLoginHandler.sendEmptyMessage(Integer.parseInt(target.substring("social:".length())));
            }
        } else if (target.startsWith("nmlogin:")) {
            if (nmLoginHandler != null) {
                nmLoginHandler.handleNMLogin(NMLoginType.valueOf(target.substring("nmlogin:".length())));
            }
        } else if (target.equals("uniteverify")) {
            if (uniteVerifyHandler != null) {
                // The verify token is built here from System.nanoTime instead of being issued by
                // the account service, and the ad text is always empty.
                uniteVerifyHandler.handleUniteVerify(SapiAccountManager.hex("verify:" + System.nanoTime()), "");
            }
        }
    }

    /**
     * Any non-empty trimmed name signs in without a password, and an empty one fails with
     * ERROR_BAD_NAME. The SDK's pages check credentials with the account service instead.
     */
    private void signIn(String name, boolean withUsername) {
        if (name.length() == 0) {
            if (authorizationListener != null) {
                authorizationListener.onFailed(ERROR_BAD_NAME, "请输入帐号");
            }
            return;
        }
        SapiAccountManager.getInstance().login(name, withUsername);
        if (authorizationListener != null) {
            authorizationListener.onSuccess();
        }
    }

    private void fillUsername(String username) {
        SapiAccountManager manager = SapiAccountManager.getInstance();
        SapiAccount session = manager.getSession();
        String error = null;
        if (session == null) {
            error = "请先登录";
        } else if (!TextUtils.isEmpty(session.username)) {
            error = "帐号已有用户名";
        } else if (!username.matches(SapiAccountService.USERNAME_FORMAT)) {
            error = "用户名格式不正确";
        } else if (manager.find("username", username) != null) {
            error = "用户名已存在";
        }
        if (error != null) {
            if (authorizationListener != null) {
                authorizationListener.onFailed(ERROR_BAD_NAME, error);
            }
            return;
        }
        session.username = username;
        session.displayname = username;
        manager.validate(session);
        if (authorizationListener != null) {
            authorizationListener.onSuccess();
        }
    }

    private void show(String name, String body) {
        page = name;
        addJavascriptInterface(new Bridge(), JS_NAME);
        loadDataWithBaseURL(null, "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\""
                + " content=\"width=device-width\"></head><body>" + link("back", "返回") + body
                + link("finish", "关闭") + "</body></html>", "text/html", "utf-8", null);
    }

    private static String form(String title, String hint, String value, String button) {
        return "<h3>" + title + "</h3><form onsubmit=\"" + JS_NAME + ".submit(this.v.value);return false\">"
                + "<input name=\"v\" type=\"" + (hint.contains("密码") ? "password" : "text")
                + "\" placeholder=\"" + hint + "\" value=\""
                + TextUtils.htmlEncode(value == null ? "" : value) + "\"><button type=\"submit\">" + button
                + "</button></form>";
    }

    private static String link(String target, String text) {
        return "<p><a href=\"javascript:" + JS_NAME + ".link('" + target + "')\">" + text + "</a></p>";
    }

    /** The object the page's script calls; it hands each call to the main thread. */
    private final class Bridge {
        @JavascriptInterface
        public void submit(final String value) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    SapiWebView.this.submit(value);
                }
            });
        }

        @JavascriptInterface
        public void link(final String target) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    SapiWebView.this.link(target);
                }
            });
        }
    }
}
