/*
 * Issues token sign-on, sign-in and sign-out requests. It keeps the last operation, token and
 * bduss in package fields so PushRequestHandler can resend the request after a failure.
 */
package com.baidu.education.push;

import android.text.TextUtils;

import com.baidu.commonproject.base.RequestCallback;
import com.baidu.commonproject.base.net.StringRequester;
import com.baidu.education.push.PushRequestEntity.PushOperation;

/**
 * Sends the token registration request. PushRequestHandler reads and clears the retry state in
 * isReConnect and canRetrySignout.
 */
public class PushRequestManager {
	public static final int ACTION_REG = 0;
	public static final int ACTION_SIGIN = 1;
	public static final int ACTION_SIGOUT = 2;

	private static final String TAG = "PushRequestManager";
	boolean isReConnect = true;
	private int mAction;
	PushOperation mPushOP;
	String mToken;
	String mBduss;
	private String mUid;
	private RequestCallback mPushRequestHandler = new PushRequestHandler(this);
	boolean canRetrySignout = true;

	public void request(PushOperation type, String token, String mBduss,
			int action) {
		this.mPushOP = type;
		this.mToken = token;
		this.mAction = action;
		// With an empty bduss the stored operation becomes ADT, but the entity is still built from
		// the type argument.
		if (TextUtils.isEmpty(mBduss)) {
			this.mPushOP = PushOperation.ADT;
		}
		this.mBduss = mBduss;
		// ACTION_REG maps to signon and ACTION_SIGOUT to signout; ACTION_SIGIN and any unknown
		// action keep the default signin.
		String action_str = "signin";
		switch (action) {
		case ACTION_SIGIN:
			action_str = "signin";
			break;
		case ACTION_SIGOUT:
			action_str = "signout";
			break;
		case ACTION_REG:
			action_str = "signon";
			break;
		default:
			break;
		}
		PushRequestEntity entity = new PushRequestEntity(type, this.mBduss,
				token, action_str);
		StringRequester requester = new StringRequester();
		requester.requestString(entity.getUrl(), mPushRequestHandler);

	}

	public void reset() {
		// Re-arms the single sign-out retry; isReConnect is not reset, so each manager retries a
		// sign-in only once.
		canRetrySignout = true;
	}

}
