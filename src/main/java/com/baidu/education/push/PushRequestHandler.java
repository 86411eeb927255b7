/*
 * Receives the result of a token request sent by PushRequestManager. On failure it repeats the
 * request once: as ACTION_SIGIN while isReConnect is set, otherwise as ACTION_SIGOUT while
 * canRetrySignout is set. On success it parses the JSON body. For an ADT operation whose status
 * code is 0, it stores the token in preferences under push_last_token.
 */
package com.baidu.education.push;

import com.baidu.commonproject.util.PreferenceStore;
import com.baidu.commonproject.base.RequestCallback;
import com.baidu.education.EducationApplication;
import com.baidu.education.push.PushRequestEntity.PushOperation;

import org.json.JSONException;
import org.json.JSONObject;

class PushRequestHandler implements RequestCallback {

    final PushRequestManager manager;
    private static final String KEY_JSON_STATUS = "status";
    private static final String KEY_JSON_CODE = "code";
    private static final int KEY_OK = 0;

    PushRequestHandler(PushRequestManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFail(int statusCode, Object result) {
        // The flag is cleared before request runs because request reports back to this handler. A
        // retry that failed again would otherwise keep retrying without end.
        if (manager.isReConnect) {
            manager.isReConnect = false;
            manager.request(manager.mPushOP, manager.mToken, manager.mBduss, PushRequestManager.ACTION_SIGIN);
        } else if (manager.canRetrySignout) {
            manager.canRetrySignout = false;
            manager.request(manager.mPushOP, manager.mToken, manager.mBduss, PushRequestManager.ACTION_SIGOUT);
        }

    }

    @Override
    public void onSuccess(int statusCode, Object result) {
        // Non-string results, and bodies without a status object holding a code, are ignored.
        if (result instanceof String) {
            JSONObject response;
            try {
                response = new JSONObject(result.toString());
                if (response.has(KEY_JSON_STATUS)) {
                    JSONObject json = response.getJSONObject(KEY_JSON_STATUS);
                    if (json.has(KEY_JSON_CODE)) {
                        if (json.getInt(KEY_JSON_CODE) == KEY_OK) {
                            if (manager.mPushOP == PushOperation.ADT) {
                                PreferenceStore.getInstance(EducationApplication.getContext()).put("push_last_token",
                                        manager.mToken);
                            }
                        }

                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
