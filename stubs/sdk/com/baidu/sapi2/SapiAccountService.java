// Stand-in for the account SDK (com.baidu.sapi2): the account service of SapiAccountManager.
// It answers from the accounts kept by SapiAccountManager (no account host is contacted) and
// reports on the main thread after the call returns, as the network SDK does.
package com.baidu.sapi2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.sapi2.shell.callback.GetUserInfoCallBack;
import com.baidu.sapi2.shell.callback.SapiCallBack;
import com.baidu.sapi2.shell.callback.VoiceCheckCallBack;
import com.baidu.sapi2.shell.callback.VoiceLoginCallBack;
import com.baidu.sapi2.shell.callback.VoiceRegCallBack;
import com.baidu.sapi2.shell.response.GetUserInfoResponse;
import com.baidu.sapi2.shell.response.SapiAccountResponse;
import com.baidu.sapi2.shell.response.SapiResponse;
import com.baidu.sapi2.shell.response.VoiceCheckResponse;
import com.baidu.sapi2.utils.SapiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SapiAccountService {
    /** voiceLogin: the voice print does not match */
    static final int ERROR_VOICE_MISMATCH = 71042;
    /** setPortrait: the session is no longer valid */
    static final int ERROR_BDUSS_INVALID = 160103;
    /** setPortrait: the image is not usable */
    static final int ERROR_PORTRAIT_FORMAT = 1605001;
    /** setPortrait: the image could not be kept */
    static final int ERROR_PORTRAIT_SYSTEM = 1605002;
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
                    response.portrait = portraitFile(account).exists() ? PORTRAIT_URL + account.uid + ".jpg" : "";
                    callBack.onSuccess(response);
                }
                callBack.onFinish();
            }
        });
    }

    /** Keeps the image as the account's portrait. */
    public void setPortrait(final SapiCallBack<SapiResponse> callBack, final String bduss, String ptoken,
            String stoken, final byte[] image, String contentType) {
        answer(new Runnable() {
            @Override
            public void run() {
                SapiAccount account = manager.find("bduss", bduss);
                if (!SapiUtils.hasActiveNetwork(SapiAccountManager.context())) {
                    callBack.onNetworkFailed();
                } else if (account == null) {
                    callBack.onSystemError(ERROR_BDUSS_INVALID);
                } else if (image == null || image.length == 0) {
                    callBack.onSystemError(ERROR_PORTRAIT_FORMAT);
                } else {
                    try {
                        FileOutputStream out = new FileOutputStream(portraitFile(account));
                        try {
                            out.write(image);
                        } finally {
                            out.close();
                        }
                        callBack.onSuccess(new SapiResponse());
                    } catch (IOException e) {
                        callBack.onSystemError(ERROR_PORTRAIT_SYSTEM);
                    }
                }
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
                    SapiAccountResponse response = new SapiAccountResponse();
                    response.uid = account.uid;
                    response.displayname = account.displayname;
                    response.username = account.username;
                    response.bduss = account.bduss;
                    response.ptoken = account.ptoken;
                    response.stoken = account.stoken;
                    callBack.onSuccess(response);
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

    private static File portraitFile(SapiAccount account) {
        return new File(SapiAccountManager.context().getFilesDir(), "sapi_portrait_" + account.uid + ".jpg");
    }

    private void answer(Runnable answer) {
        handler.post(answer);
    }
}
