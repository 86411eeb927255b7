// Stand-in for the account SDK (com.baidu.sapi2): the signed-in accounts and the current session.
// No account host is contacted: the accounts and the session live in the app's SharedPreferences.
package com.baidu.sapi2;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public final class SapiAccountManager {
    private static final String PREFS = "sapi_account";
    private static final String KEY_ACCOUNTS = "accounts";
    private static final String KEY_SESSION = "session_uid";
    private static final SapiAccountManager INSTANCE = new SapiAccountManager();

    private final SapiAccountService accountService = new SapiAccountService(this);

    private SapiAccountManager() {
    }

    public static SapiAccountManager getInstance() {
        return INSTANCE;
    }

    public SapiAccountService getAccountService() {
        return accountService;
    }

    /** The current account, or null when nobody is signed in. */
    public SapiAccount getSession() {
        return find("uid", prefs().getString(KEY_SESSION, null));
    }

    /** A field of the current account ("uid", "bduss", "displayname", ...), or null. */
    public String getSession(String key) {
        SapiAccount session = getSession();
        try {
            return session == null ? null : session.toJson().optString(key, null);
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean isLogin() {
        return getSession() != null;
    }

    public void logout() {
        prefs().edit().remove(KEY_SESSION).commit();
    }

    public List<SapiAccount> getLoginAccounts() {
        List<SapiAccount> accounts = new ArrayList<SapiAccount>();
        try {
            JSONArray array = new JSONArray(prefs().getString(KEY_ACCOUNTS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                accounts.add(SapiAccount.fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // a damaged list counts as empty
        }
        return accounts;
    }

    public void removeLoginAccount(SapiAccount account) {
        List<SapiAccount> accounts = getLoginAccounts();
        int index = indexOf(accounts, account.uid);
        if (index >= 0) {
            accounts.remove(index);
        }
        SharedPreferences.Editor editor = prefs().edit();
        if (account.uid.equals(prefs().getString(KEY_SESSION, null))) {
            editor.remove(KEY_SESSION);
        }
        editor.putString(KEY_ACCOUNTS, toJson(accounts)).commit();
    }

    /** Makes the account the current session (it joins the signed-in accounts). */
    public void validate(SapiAccount account) {
        List<SapiAccount> accounts = getLoginAccounts();
        int index = indexOf(accounts, account.uid);
        if (index >= 0) {
            accounts.set(index, account);
        } else {
            accounts.add(account);
        }
        prefs().edit().putString(KEY_ACCOUNTS, toJson(accounts)).putString(KEY_SESSION, account.uid).commit();
    }

    /**
     * Signs in by name: reuses the account of that name or creates it (bduss and tokens derived
     * from the name, the uid from the bduss as the app server's replacement derives a new user's id,
     * so both know the user by one id), and makes it the session. A phone account (fast
     * registration, SMS) has no username until one is filled in.
     */
    SapiAccount login(String name, boolean withUsername) {
        String bduss = hex("bduss:" + (withUsername ? "name:" : "phone:") + name);
        String uid = String.valueOf((bduss.hashCode() & 0x7fffffff) % 900000000 + 100000000);
        SapiAccount account = find("uid", uid);
        if (account == null) {
            account = new SapiAccount();
            account.uid = uid;
            account.username = withUsername ? name : null;
            account.displayname = name;
            account.bduss = bduss;
            account.ptoken = hex("ptoken:" + uid);
            account.stoken = hex("stoken:" + uid);
        }
        validate(account);
        return account;
    }

    /** The signed-in account whose field key has the value, or null. */
    SapiAccount find(String key, String value) {
        if (value == null) {
            return null;
        }
        for (SapiAccount account : getLoginAccounts()) {
            try {
                if (value.equals(account.toJson().optString(key, null))) {
                    return account;
                }
            } catch (JSONException e) {
                // skip the account
            }
        }
        return null;
    }

    /** The voice-registration ticket of an account (what the re-verification page hands out). */
    static String authSid(SapiAccount account) {
        return hex("authsid:" + account.bduss);
    }

    SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The app's Context: the SDK is never initialised by the app, so it asks the framework. */
    static Context context() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }

    static String hex(String text) {
        return String.format("%032x", new BigInteger(1, md5(text)));
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int indexOf(List<SapiAccount> accounts, String uid) {
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).uid.equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    private static String toJson(List<SapiAccount> accounts) {
        JSONArray array = new JSONArray();
        try {
            for (SapiAccount account : accounts) {
                array.put(account.toJson());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return array.toString();
    }
}
