/*
 * Keeps the login bduss and uid in memory and in the "session" SharedPreferences file, loading
 * them once when the singleton is built. The setters change memory only, so saveSession must
 * follow to persist them. isLoggedIn is true for any non-empty bduss.
 */
package com.baidu.commonproject.common.sapi.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.commonproject.CommonXApplication;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.shell.callback.GetUserInfoCallBack;

/**
 * 登录状态（bduss、uid）的保存，bduss不为空即已登录
 */
public final class SessionManager {
    private static SessionManager instance;
    private final SharedPreferences preferences;
    private String bduss;
    private String uid;

    private SessionManager(Context context) {
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
        bduss = preferences.getString("bduss", null);
        uid = preferences.getString("uid", null);
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so that the singleton never holds an Activity that
            // was passed in.
            instance = new SessionManager(context.getApplicationContext());
        }
        return instance;
    }

    public static SessionManager getInstance() {
        return getInstance(CommonXApplication.getInstance());
    }

    public static SessionManager getDefaultInstance() {
        return getInstance();
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getDefaultInstance().getBduss());
    }

    public String getBduss() {
        return bduss;
    }

    public String getUid() {
        return uid;
    }

    public void setBduss(String bduss) {
        this.bduss = bduss;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    //保存当前的bduss和uid
    public void saveSession() {
        // commit writes synchronously, and putting null removes the key, which is how logout2
        // clears the stored values.
        preferences.edit().putString("bduss", bduss).putString("uid", uid).commit();
    }

    //退出登录：清除保存的登录状态和帐号SDK的登录
    public void logout2() {
        bduss = null;
        uid = null;
        saveSession();
        SapiAccountManager.getInstance().logout();
    }

    //获取当前用户的帐号信息（头像等）
    public void fetchUserInfo(GetUserInfoCallBack callBack) {
        // Passes the current in-memory bduss, which is null after logout2.
        SapiAccountManager.getInstance().getAccountService().getUserInfo(callBack, bduss);
    }
}
