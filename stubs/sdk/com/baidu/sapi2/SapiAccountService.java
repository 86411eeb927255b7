// Stand-in for the account SDK (com.baidu.sapi2): the account service of SapiAccountManager.
// It answers from the accounts kept by SapiAccountManager (no account host is contacted; only a
// portrait is sent, to the portrait host) and reports on the main thread after the call returns,
// as the network SDK does.
package com.baidu.sapi2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.sapi2.shell.callback.FillUsernameCallBack;
import com.baidu.sapi2.shell.callback.GetUserInfoCallBack;
import com.baidu.sapi2.shell.callback.QrAppLoginCallBack;
import com.baidu.sapi2.shell.callback.SapiCallBack;
import com.baidu.sapi2.shell.callback.VoiceCheckCallBack;
import com.baidu.sapi2.shell.callback.VoiceLoginCallBack;
import com.baidu.sapi2.shell.callback.VoiceRegCallBack;
import com.baidu.sapi2.shell.response.GetUserInfoResponse;
import com.baidu.sapi2.shell.response.QrAppLoginResponse;
import com.baidu.sapi2.shell.response.SapiAccountResponse;
import com.baidu.sapi2.shell.response.SapiResponse;
import com.baidu.sapi2.shell.response.VoiceCheckResponse;
import com.baidu.sapi2.utils.SapiUtils;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class SapiAccountService {
    /** voiceLogin: the voice print does not match */
    static final int ERROR_VOICE_MISMATCH = 71042;
    /** setPortrait: the session is no longer valid */
    static final int ERROR_BDUSS_INVALID = 160103;
    /** setPortrait: the image is not usable */
    static final int ERROR_PORTRAIT_FORMAT = 1605001;
    /** setPortrait: the image could not be kept */
    static final int ERROR_PORTRAIT_SYSTEM = 1605002;
    /** fillUsername: a username is 1 to 14 characters without spaces */
    static final String USERNAME_FORMAT = "\\S{1,14}";
    private static final String PORTRAIT_URL = "http://portrait.example/portrait/";

    private final SapiAccountManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());

    SapiAccountService(SapiAccountManager manager) {
        this.manager = manager;
    }

    public void getUserInfo(final GetUserInfoCallBack callBack, final String bduss) {
        answer(new Runnable() {
            @Override
            public void run() {
                SapiAccount account = manager.find("bduss", bduss);
                if (!SapiUtils.hasActiveNetwork(SapiAccountManager.context())) {
                    callBack.onNetworkFailed();
                } else if (account == null) {
                    callBack.onBdussInvalid();
                } else {
                    GetUserInfoResponse response = new GetUserInfoResponse();
                    response.portrait = manager.prefs().getBoolean(portraitKey(account.uid), false)
                            ? PORTRAIT_URL + account.uid + ".jpg" : "";
                    callBack.onSuccess(response);
                }
                callBack.onFinish();
            }
        });
    }

    /**
     * Sends the image as the account's portrait to the portrait host, which serves it at
     * PORTRAIT_URL + uid + ".jpg"; the upload runs off the main thread, its outcome is reported on it.
     */
    public void setPortrait(final SapiCallBack<SapiResponse> callBack, final String bduss, String ptoken,
            String stoken, final byte[] image, String contentType) {
        answer(new Runnable() {
            @Override
            public void run() {
                final SapiAccount account = manager.find("bduss", bduss);
                if (!SapiUtils.hasActiveNetwork(SapiAccountManager.context())) {
                    callBack.onNetworkFailed();
                } else if (account == null) {
                    callBack.onSystemError(ERROR_BDUSS_INVALID);
                } else if (image == null || image.length == 0) {
                    callBack.onSystemError(ERROR_PORTRAIT_FORMAT);
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final int error = upload(account, image);
                            answer(new Runnable() {
                                @Override
                                public void run() {
                                    if (error == 0) {
                                        manager.prefs().edit().putBoolean(portraitKey(account.uid), true).commit();
                                        callBack.onSuccess(new SapiResponse());
                                    } else if (error < 0) {
                                        callBack.onNetworkFailed();
                                    } else {
                                        callBack.onSystemError(error);
                                    }
                                }
                            });
                        }
                    }).start();
                }
            }
        });
    }

    /** Posts the portrait (part "portrait"); 0 when the host took it, -1 when it can't be reached. */
    private static int upload(SapiAccount account, byte[] image) {
        try {
            HttpEntity body = MultipartEntityBuilder.create().addBinaryBody("portrait", image,
                    ContentType.create("image/jpeg"), account.uid + ".jpg").build();
            HttpURLConnection connection = (HttpURLConnection) new URL(PORTRAIT_URL + account.uid + ".jpg")
                    .openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", body.getContentType().getValue());
            OutputStream out = connection.getOutputStream();
            try {
                body.writeTo(out);
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            return code == HttpURLConnection.HTTP_OK ? 0 : ERROR_PORTRAIT_SYSTEM;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Gives the account of bduss (one without a username) that username. */
    public void fillUsername(final FillUsernameCallBack callBack, final String bduss, final String username) {
        answer(new Runnable() {
            @Override
            public void run() {
                SapiAccount account = manager.find("bduss", bduss);
                if (!SapiUtils.hasActiveNetwork(SapiAccountManager.context())) {
                    callBack.onNetworkFailed();
                } else if (account == null) {
                    callBack.onInvalidBduss();
                } else if (!TextUtils.isEmpty(account.username)) {
                    callBack.onUserHaveUsername();
                } else if (username == null || !username.matches(USERNAME_FORMAT)) {
                    callBack.onUsernameFormatError();
                } else if (manager.find("username", username) != null) {
                    callBack.onUsernameAlreadyExist();
                } else {
                    account.username = username;
                    account.displayname = username;
                    manager.validate(account);
                    callBack.onSuccess(accountResponse(account));
                }
            }
        });
    }

    /** Signs in the page that shows the scanned QR code with the signed-in user's account. */
    public void qrAppLogin(final QrAppLoginCallBack callBack, final String qrCode) {
        answer(new Runnable() {
            @Override
            public void run() {
                SapiAccount account = manager.getSession();
                if (!SapiUtils.hasActiveNetwork(SapiAccountManager.context())) {
                    callBack.onNetworkFailed();
                } else if (account == null) {
                    callBack.onBdussInvalid();
                } else if (TextUtils.isEmpty(account.username)) {
                    callBack.onUserNotNormalized();
                } else if (TextUtils.isEmpty(qrCode)) {
                    callBack.onQrCodeInvalid();
                } else {
                    // where the scanned page is is not known here
                    callBack.onSuccess(new QrAppLoginResponse());
                }
                callBack.onFinish();
            }
        });
    }

    /** Voice check of the signed-in user. */
    public void voiceCheck(final VoiceCheckCallBack callBack, final String bduss) {
        answer(new Runnable() {
            @Override
            public void run() {
                SapiAccount account = manager.find("bduss", bduss);
                if (!SapiUtils.hasActiveNetwork(SapiAccountManager.context())) {
                    callBack.onNetworkFailed();
                } else if (account == null) {
                    callBack.onBdussInvalid();
                } else if (TextUtils.isEmpty(account.username)) {
                    callBack.onUserNotNormalized();
                } else {
                    callBack.onSuccess(voiceCheckResponse(account));
                }
                callBack.onFinish();
            }
        });
    }

    /** Voice check of the user of that name. */
    public void voiceCheck(final VoiceCheckCallBack callBack, final String username, boolean allowRetry,
            boolean textMode) {
        answer(new Runnable() {
            @Override
            public void run() {
                SapiAccount account = manager.find("username", username);
                if (!SapiUtils.hasActiveNetwork(SapiAccountManager.context())) {
                    callBack.onNetworkFailed();
                } else if (account == null) {
                    callBack.onUsernameNotExist();
                } else {
                    callBack.onSuccess(voiceCheckResponse(account));
                }
                callBack.onFinish();
            }
        });
    }

    /** Signs the user in when md5 is the voice print kept for the uid. */
    public void voiceLogin(final VoiceLoginCallBack callBack, final String md5, final String uid) {
        answer(new Runnable() {
            @Override
            public void run() {
                SapiAccount account = manager.find("uid", uid);
                String voicePrint = account == null ? null : manager.prefs().getString(voiceKey(uid), null);
                if (!SapiUtils.hasActiveNetwork(SapiAccountManager.context())) {
                    callBack.onNetworkFailed();
                } else if (voicePrint == null) {
                    callBack.onNotEnabled();
                } else if (!voicePrint.equals(md5)) {
                    callBack.onSystemError(ERROR_VOICE_MISMATCH);
                } else {
                    manager.validate(account);
                    callBack.onSuccess(accountResponse(account));
                }
                callBack.onFinish();
            }
        });
    }

    /** Keeps md5 as the voice print of the signed-in user; authSid comes from voiceCheck. */
    public void voiceReg(final VoiceRegCallBack callBack, final String md5, final String bduss,
            final String authSid, boolean update) {
        answer(new Runnable() {
            @Override
            public void run() {
                SapiAccount account = manager.find("bduss", bduss);
                if (!SapiUtils.hasActiveNetwork(SapiAccountManager.context())) {
                    callBack.onNetworkFailed();
                } else if (account == null || !SapiAccountManager.authSid(account).equals(authSid)) {
                    callBack.onAuthExpired();
                } else if (TextUtils.isEmpty(md5)) {
                    // no voice print came with the recording
                    callBack.onSystemError(ERROR_VOICE_MISMATCH);
                } else {
                    manager.prefs().edit().putString(voiceKey(account.uid), md5).commit();
                    callBack.onSuccess(new SapiResponse());
                }
                callBack.onFinish();
            }
        });
    }

    private static SapiAccountResponse accountResponse(SapiAccount account) {
        SapiAccountResponse response = new SapiAccountResponse();
        response.uid = account.uid;
        response.displayname = account.displayname;
        response.username = account.username;
        response.bduss = account.bduss;
        response.ptoken = account.ptoken;
        response.stoken = account.stoken;
        return response;
    }

    private VoiceCheckResponse voiceCheckResponse(SapiAccount account) {
        VoiceCheckResponse response = new VoiceCheckResponse();
        response.uid = account.uid;
        response.signUp = manager.prefs().contains(voiceKey(account.uid));
        response.authSid = SapiAccountManager.authSid(account);
        return response;
    }

    private static String voiceKey(String uid) {
        return "voice_" + uid;
    }

    private static String portraitKey(String uid) {
        return "portrait_" + uid;
    }

    private void answer(Runnable answer) {
        handler.post(answer);
    }
}
