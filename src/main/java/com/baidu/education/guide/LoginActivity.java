package com.baidu.education.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.baidu.commonproject.R;
import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.common.sapi.v6.TitleActivity;
import com.baidu.commonproject.common.sapi.v6.errorview.ErrorViewHelper;
import com.baidu.commonproject.common.sapi.v6.view.LoadingDialog;
import com.baidu.commonproject.common.sapi.v6.zxing.activity.CaptureActivity;
import com.baidu.education.main.MainActivity;
import com.baidu.education.user.my.data.userinfo.getinfo.Data;
import com.baidu.education.user.my.data.userinfo.getinfo.MyUserInfoEntity;
import com.baidu.education.user.my.manager.UserInfoRequestFactory;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in screen: the account web page, from which fast registration (1003), social login
 * (1001), QR login (1002) and voice login open. After a sign-in the user info is requested, and
 * its answer closes the screen; with success_to_main it first routes on as the splash does.
 */
public class LoginActivity extends TitleActivity implements Callback {

    /**
     * Implementers are told when the login flow has finished.
     */
    public interface ILoginListener {
        void onLoginFinished();
    }

    private static final List<ILoginListener> loginListeners = new ArrayList<ILoginListener>();

    /** requests the user info (type 0) after a sign-in */
    UserInfoRequestFactory requestManager;

    private SapiWebView webView;

    private LoginAuthListener authListener;

    private LoginStateHandler stateHandler;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdsapi_common_activity_webview);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleResId(R.string.sapi_login_title);
        setRightButtonVisibility(View.INVISIBLE);

        webView = (SapiWebView) findViewById(R.id.bdsapi_center_webview);
        ErrorViewHelper.initErrorViews(this, webView);
        requestManager = new UserInfoRequestFactory(this);
        authListener = new LoginAuthListener(this);
        stateHandler = new LoginStateHandler(this);
        webView.setOnFinishCallback(new LoginFinishCallback(this));
        webView.setAuthorizationListener(authListener);
        webView.setFastRegHandler(new LoginFastRegHandler(this));
        webView.setNMLoginHandler(new NuomiLoginHandler(this));
        webView.setUniteVerifyHandler(new LoginUniteVerifyHandler(this));
        webView.setVoiceLoginHandler(new LoginVoiceHandler(this));
        webView.setSocialLoginHandler(new SocialLoginHandler(this));
        webView.setQrLoginHandler(new CaptureHandler(this));
        webView.loadLogin();
    }

    /**
     * Adds a listener told of every sign-in; one listener is kept once.
     */
    public static void addLoginListener(ILoginListener listener) {
        if (!loginListeners.contains(listener)) {
            loginListeners.add(listener);
        }
    }

    /**
     * Removes a listener added with addLoginListener.
     */
    public static void removeLoginListener(ILoginListener listener) {
        loginListeners.remove(listener);
    }

    /**
     * Signed in: tells every listener.
     */
    static void onLoginSucceeded() {
        for (ILoginListener listener : new ArrayList<ILoginListener>(loginListeners)) {
            listener.onLoginFinished();
        }
    }

    /**
     * Back from another account page: signed in counts as a sign-in, else the sign-in page reloads.
     */
    static void onStateChanged(LoginActivity activity) {
        if (SapiAccountManager.getInstance().isLogin()) {
            activity.authListener.onSuccess();
        } else {
            activity.webView.loadLogin();
        }
    }

    /**
     * Hides the loading dialog.
     */
    void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int status, Object result) {
        // the first answer routes (a cached user info comes before the server's)
        if (!isFinishing() && getIntent().getBooleanExtra("success_to_main", false)
                && result instanceof MyUserInfoEntity && ((MyUserInfoEntity) result).getData() != null) {
            Data info = ((MyUserInfoEntity) result).getData();
            Class<?> next = TextUtils.isEmpty(info.getLocationLabel()) || TextUtils.isEmpty(info.getGradeLabel())
                    ? CompleteInfoActivity.class : MainActivity.class;
            startActivity(new Intent(this, next));
            // closes the guide, as CompleteInfoActivity does when it is done
            sendBroadcast(new Intent("com.baidu.education.guide.GuideActivity"));
        }
        finish();
    }

    @Override
    public void onError(int error, Object data) {
        finish();
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        goBackOrFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from another account page; voice login and unite verify send no result
        stateHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // social login and fast registration
        if (requestCode == 1001 || requestCode == 1003) {
            if (resultCode == 1001) {
                // the hook runs once: onRestart may have queued it already
                stateHandler.removeMessages(0);
                stateHandler.sendEmptyMessage(0);
            } else if (resultCode == 1002 && data != null) {
                Toast.makeText(this, data.getStringExtra("result_msg"), Toast.LENGTH_SHORT).show();
            }
        }
        // QR login: signs the web page in with the scanned code
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            SapiAccountManager.getInstance().getAccountService().qrAppLogin(new QrLoginCallBack(this),
                    data.getStringExtra(CaptureActivity.EXTRA_RESULT));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }
}
